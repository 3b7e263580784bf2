package app.url

import androidx.lifecycle.ViewModel

/** What the event screen's content is handed by its route, besides the screen and its view model. */
interface EventScreenActions

/** The event route's [EventScreenActions], kept for as long as the route's back stack entry. */
class EventScreenActionsViewModel : ViewModel(), EventScreenActions
