package com.sky.sport.interfaces.navigation

/** Opens a URL in the app's navigation (a deep link or web page), for callers outside the UI. */
interface NavigateAdapter {
    fun navigateToUrl(url: String)
}
