package com.welravel.features.videoexperience.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A video of the list: its id on its [platform], its preview picture, and [type], the player view
 * class that plays it (PlayerHolder looks players up by it).
 */
data class VideoCard(
    val videoId: String,
    val platform: String,
    val imageUrl: String?,
    override val type: String,
) : Watchable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoId)
        dest.writeString(platform)
        dest.writeString(imageUrl)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<VideoCard> {
        override fun createFromParcel(source: Parcel) =
            VideoCard(source.readString()!!, source.readString()!!, source.readString(), source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<VideoCard>(size)
    }
}
