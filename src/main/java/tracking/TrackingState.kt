package tracking

/** The tracking state the event tracker and the timeline share (app.di7.DefinitionFactory(18)). */
class TrackingState
