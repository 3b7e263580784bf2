package app.shared

/** The scope a pane's content (app.home.CenteredPaneContent.Content) is composed in. */
interface PaneScope
