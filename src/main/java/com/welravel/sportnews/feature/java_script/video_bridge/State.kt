package com.welravel.sportnews.feature.java_script.video_bridge

import com.sky.sport.group.R

/**
 * Player states pushed into the article page: [state] is the page's name for it, [message] the
 * string resource shown with it (0 for none), [messageString] the entitlement message set last.
 */
enum class State(val state: String, val message: Int) {
    LOADING("loading", 0),
    READY("ready", 0),
    FAILED("failed", R.string.video_unavailable),
    RESTRICTED_NOT_LOGGED_IN("restrictedNotLoggedIn", 0),
    RESTRICTED_LOGGED_IN("restrictedLoggedIn", 0);

    var messageString: String = ""
}
