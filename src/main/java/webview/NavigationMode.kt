package webview

/** What the in-app web view is navigating for; NONE when it is idle. */
enum class NavigationMode { NONE }
