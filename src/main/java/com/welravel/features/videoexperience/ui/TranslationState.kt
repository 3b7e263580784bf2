package com.welravel.features.videoexperience.ui

/** The player's translation saved on entering full screen, to put it back on leaving. */
class TranslationState(private var x: Float, private var y: Float) {
    fun storeX(value: Float) {
        x = value
    }

    fun storeY(value: Float) {
        y = value
    }

    fun savedX() = x

    fun savedY() = y
}
