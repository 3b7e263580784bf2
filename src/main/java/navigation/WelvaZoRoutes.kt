package navigation

/** Route of the event-centre screen that event-centre links open. */
object WelvaZoRoutes {
    const val route: String = "event_centre"
}
