package com.welravel.features.videoexperience.model

import android.os.Parcelable

/** A video of the video-experience list; [type] names the player view class that plays it. */
interface Watchable : Parcelable {
    val type: String
}
