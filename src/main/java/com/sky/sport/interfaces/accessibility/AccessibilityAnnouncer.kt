/*
 * Contract for announcing a message to accessibility services.
 */
package com.sky.sport.interfaces.accessibility

interface AccessibilityAnnouncer {
    fun announce(message: String)
}
