/*
 * Contract for asking whether spoken feedback is currently switched on.
 */
package com.sky.sport.group.video

interface SpokenFeedbackChecker {
    fun isEnabled(): Boolean
}
