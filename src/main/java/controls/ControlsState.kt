package controls

/** The player controls' state (app.di7.DefinitionFactory(26)). */
class ControlsState
