/*
 * Resolves the top app bar header for the current route from headers registered earlier through
 * updateHeaders, falling back to a logo or plain text header. The route picks one branch by
 * substring or exact match, in a fixed order, and each branch derives a lookup key before
 * searching the shared list.
 */
package com.sky.sport.common.presentation

import co.touchlab.stately.collections.ConcurrentMutableList
import app.navigation4.NavigationHeader
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import io.ktor.http.decodeURLPart

object TopAppBarStateManagerImpl : TopAppBarStateManager {

    /**
     * Append-only list of key and header pairs; find returns the first match, so a key added again
     * later never shadows the earlier entry.
     */
    private val headers = ConcurrentMutableList<Pair<String, NavigationHeader>>()

    override fun updateHeaders(key: String, header: NavigationHeader) {
        headers.add(key to header)
    }

    override fun findHeaderByRoute(
        route: String?,
        isHomeRoute: Boolean,
        arguments: String,
    ): NavigationHeader =
        when {
            // Home routes and a null route always show the logo without any lookup.
            isHomeRoute || route == null -> NavigationHeader(NavigationHeaderType.Logo)
            else -> {
                when {
                    route.contains("web_link/") -> {
                        // A query in the arguments skips the lookup; otherwise the key is the
                        // decoded path after web_link/, so web_link/Foo%20Bar looks up Foo Bar.
                        if (!arguments.contains("?")) {
                            headers.find { it.first == route.substringAfter("web_link/").decodeURLPart() }?.second
                                ?: NavigationHeader(NavigationHeaderType.Text)
                        } else {
                            NavigationHeader(NavigationHeaderType.Text)
                        }
                    }
                    // Checked before the exact routes below, so any route with a query looks up
                    // only the part before the question mark.
                    route.contains("?") -> {
                        headers.find { it.first == route.substringBefore("?") }?.second
                            ?: run {
                                NavigationHeader(NavigationHeaderType.Text)
                            }
                    }
                    route == "dynamic_event_screen/{url}" -> {
                        // For pageName=a:b:Live+Golf&x=1 the key becomes Live Golf: last colon
                        // segment, cut at the ampersand, plus signs turned to spaces, then
                        // URL-decoded.
                        val type = arguments
                            .substringAfter("pageName=")
                            .split(":")
                            .last()
                            .substringBefore("&")
                            .replace("+", " ")
                        headers.find { it.first == type.decodeURLPart() }?.second
                            ?: run {
                                NavigationHeader(NavigationHeaderType.Text)
                            }
                    }
                    route == "event_centre" -> {
                        NavigationHeader(NavigationHeaderType.Text, null)
                    }
                    route == "privacy_options" -> {
                        // Header keys are stored without underscores, so match loosely first
                        val privacyKey = headers.find {
                            it.first.contains(route.replace("_", ""), ignoreCase = true)
                        }?.first
                        // If no key matched loosely, privacyKey is null and no stored key can
                        // equal it, so the Text fallback is returned.
                        headers.find { it.first == privacyKey }?.second
                            ?: run {
                                NavigationHeader(NavigationHeaderType.Text)
                            }
                    }
                    route == "webview/{url}" -> {
                        // Stored webview keys carry the raw arguments after webview/.
                        headers.find { it.first == "webview/$arguments" }?.second
                            ?: run {
                                NavigationHeader(NavigationHeaderType.Text)
                            }
                    }
                    route.contains("screen") -> {
                        // Matches on header text, not key: screen-More-Settings finds the first
                        // header whose text contains Settings, ignoring case, and returns a copy
                        // with underscores in its text shown as spaces; a route without that
                        // prefix matches on the whole route.
                        headers.find { (it.second.text.orEmpty()).contains(
                            route.substringAfter("screen-More-"),
                            ignoreCase = true,
                        ) }?.second?.copy(
                            text =
                                headers.find { (it.second.text.orEmpty()).contains(
                                    route.substringAfter("screen-More-"),
                                    ignoreCase = true,
                                ) }?.second?.text
                                    ?.replace("_", " "),
                        ) ?: run {
                            NavigationHeader(NavigationHeaderType.Text)
                        }
                    }
                    route.contains("-") -> {
                        // Keeps the part before the first dash, so scores-123 looks up scores;
                        // routes containing screen never get here because the branch above takes
                        // them.
                        val routeWithoutNavTuneArguments = route.split("-").firstOrNull()
                        headers.find { it.first == routeWithoutNavTuneArguments }?.second
                            ?: NavigationHeader(NavigationHeaderType.Text)
                    }
                    else -> {
                        headers.find { it.first == route }?.second ?: NavigationHeader(
                            NavigationHeaderType.Text,
                        )
                    }
                }
            }
        }

    /**
     * Logo for explicit preference routes, null otherwise.
     */
    override fun returnExplicitPreferencesHeader(isExplicitPreferenceRoute: Boolean): NavigationHeader? =
        when {
            isExplicitPreferenceRoute -> NavigationHeader(NavigationHeaderType.Logo)
            else -> null
        }
}
