/*
 * Callbacks the web bridge uses to ask the host screen for UI: a dialog chosen by an integer video
 * state, an entitlements dialog for a list of widgets with their status, and the login screen,
 * with or without widgets.
 */
package com.welravel.sportnews.feature.java_script.js_Interfaces

import com.welravel.sportnews.feature.java_script.model.Widget
import lib.video.entitlements.core.EntitlementStatus
import java.util.ArrayList

interface BridgeInterface {
    fun showDialog(videoState: Int)
    fun showEntitlementsDialog(jsBridgeVideoWidgets: ArrayList<Widget>,
                               entitlementState: EntitlementStatus)

    fun showLoginScreen(jsBridgeVideoWidgets: ArrayList<Widget>)
    fun showLoginScreen()
}
