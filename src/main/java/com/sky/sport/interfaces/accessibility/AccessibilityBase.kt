/*
 * Declares a paired setUp and destroy lifecycle for accessibility helpers to implement.
 */
package com.sky.sport.interfaces.accessibility

interface AccessibilityBase {
    fun setUp()
    fun destroy()
}
