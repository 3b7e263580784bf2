package app.navigation

/** A navigation argument's default [value]; app.compose.ConfigLambda(11) sets it and the argument's type from it. */
class CanvasDrawer(val value: Any)
