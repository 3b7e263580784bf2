/*
 * Treats spoken feedback as on only when accessibility and touch exploration are both enabled.
 */
package com.sky.sport.group.video

import android.view.accessibility.AccessibilityManager

class SpokenFeedbackCheckerImpl(private val accessibilityManager: AccessibilityManager) :
    SpokenFeedbackChecker {
    override fun isEnabled() =
        accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}
