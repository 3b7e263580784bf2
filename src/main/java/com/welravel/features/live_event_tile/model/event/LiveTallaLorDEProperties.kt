/*
 * Parcelable data class with two optional strings; equality and hashing come from the data class.
 * subscriptionPackage is written before videoType and read back in that order, so changing only
 * one side's order would swap the two fields.
 */
package com.welravel.features.live_event_tile.model.event

import android.os.Parcel
import android.os.Parcelable

data class LiveTallaLorDEProperties(
    val subscriptionPackage: String?,
    val videoType: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriptionPackage)
        dest.writeString(videoType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveTallaLorDEProperties> = object : Parcelable.Creator<LiveTallaLorDEProperties> {
            override fun createFromParcel(source: Parcel): LiveTallaLorDEProperties = LiveTallaLorDEProperties(
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<LiveTallaLorDEProperties?> = arrayOfNulls(size)
        }
    }
}
