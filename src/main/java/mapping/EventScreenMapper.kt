package mapping

/** Maps loaded event screens to their view models (the mapper eventscreen.EventScreenRepository is built with). */
class EventScreenMapper
