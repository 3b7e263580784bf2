package app.ui

/** What a [app.handlers.Handler] is handed when app.compose.ConfigLambda(10) runs it. */
class ComposeSupport
