package app.navigation4

/** The content of a chip or top-nav item is navigation [Content] like any other. */
typealias NavContent = Content
