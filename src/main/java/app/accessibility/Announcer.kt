/*
 * Looks up the accessibility manager once when built, then each announce call sends a fresh
 * announcement event carrying the text.
 */
package app.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/** Speaks a text through the screen reader, when one is on. */
class Announcer(context: Context) {
    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    fun announce(text: String) {
        val manager = accessibilityManager ?: return
        // Android's sendAccessibilityEvent throws when accessibility is disabled, so this check
        // must stay before the send.
        if (!manager.isEnabled) return
        @Suppress("DEPRECATION")
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(text)
        manager.sendAccessibilityEvent(event)
    }
}
