/*
 * Contract for registering navigation headers under string keys and resolving the header the top
 * app bar shows for a route.
 */
package com.sky.sport.common.presentation

import app.navigation4.NavigationHeader

interface TopAppBarStateManager {

    fun updateHeaders(key: String, header: NavigationHeader)

    fun findHeaderByRoute(route: String?, isHomeRoute: Boolean, arguments: String): NavigationHeader?

    fun returnExplicitPreferencesHeader(isExplicitPreferenceRoute: Boolean): NavigationHeader?
}
