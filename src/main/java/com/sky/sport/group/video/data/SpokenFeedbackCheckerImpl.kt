package com.sky.sport.group.video.data

import android.view.accessibility.AccessibilityManager
import com.sky.sport.group.video.domain.SpokenFeedbackChecker

/**
 * Implementation of SpokenFeedbackChecker that relies on a provided AccessibilityManager, and therefore platform
 * accessibility tools.
 */
internal class SpokenFeedbackCheckerImpl(
    private val accessibilityManager: AccessibilityManager,
) : SpokenFeedbackChecker {

    /**
     * Both must be on; accessibility being enabled without touch exploration still counts as off.
     */
    override val isEnabled: Boolean
        get() = accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}
