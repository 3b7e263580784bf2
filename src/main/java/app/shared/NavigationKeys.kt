package app.shared

import navigation.WelvaZoRoutes

/** The destination the root nav graph registers for event-centre links (app.navigation.NavGraphBuilderAction). */
object NavigationKeys {
    /** The event-centre entry: its route is the one event-centre links open. */
    val entry = WelvaZoRoutes
}
