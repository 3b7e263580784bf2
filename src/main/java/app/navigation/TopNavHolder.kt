package app.navigation

import app.navigation4.TopNav

/** Holds the top navigation of the screen being shown; null until the screen has one. */
class TopNavHolder(var topNav: TopNav? = null)
