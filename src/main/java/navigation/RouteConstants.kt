package navigation

/** Route prefix under which menu screens are registered. */
enum class RouteConstants(val value: String) {
    root("root"),
}
