package navigation

/** The app config's navigation element: the navigation node it holds (bottom nav or force upgrade). */
typealias Navigation = NavNode
