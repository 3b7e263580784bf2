package com.sky.sport.navigation

import app.navigation4.Content

/** The navigation-config node whose top tabs the header shows for the current route. */
interface NavHeaderContract {
    fun returnTopNavForCurrentRoute(): Content?
}
