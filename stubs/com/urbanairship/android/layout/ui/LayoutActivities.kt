// Stand-in for Airship's layout UI (Airship layout SDK, not served): the modal activity and the banner view.
package com.urbanairship.android.layout.ui

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

open class ModalActivity : Activity()

class ThomasBannerView(context: Context) : FrameLayout(context) {
    /** Whether the banner was dismissed, and with which flags. */
    var dismissed: Pair<Boolean, Boolean>? = null
        private set

    /** Dismisses the banner (the SDK's obfuscated dismiss(animate, isInternal)). */
    fun l(animate: Boolean, isInternal: Boolean) {
        dismissed = animate to isInternal
    }

    /** Places the banner across by a fraction of its width (what its slide animations set). */
    fun setXFraction(fraction: Float) {
        translationX = width * fraction
    }

    /** Places the banner up or down by a fraction of its height. */
    fun setYFraction(fraction: Float) {
        translationY = height * fraction
    }
}
