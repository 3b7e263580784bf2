package events

/** An event of the in-app web view's navigation; Finish when a page change is done. */
enum class NavigationEvent { Finish }
