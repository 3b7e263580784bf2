package list

/** The items a list screen shows. */
class ListState(val items: List<*>)
