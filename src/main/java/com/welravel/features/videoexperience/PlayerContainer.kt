package com.welravel.features.videoexperience

/** A view holding players that follows its screen's lifecycle. */
interface PlayerContainer {
    fun onPause()

    fun onResume()

    fun onDestroy()
}
