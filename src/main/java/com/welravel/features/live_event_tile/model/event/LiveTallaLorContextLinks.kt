/*
 * Parcelable holder for one optional share string, written as a single parcel string and compared
 * by that value.
 */
package com.welravel.features.live_event_tile.model.event

import android.os.Parcel
import android.os.Parcelable

class LiveTallaLorContextLinks(var share: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(share)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as LiveTallaLorContextLinks
        if (share != other.share) return false
        return true
    }

    override fun hashCode(): Int {
        // A null share hashes to 0.
        return share.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveTallaLorContextLinks> = object : Parcelable.Creator<LiveTallaLorContextLinks> {
            // Reads exactly one string, matching writeToParcel, so another parcelable can read it
            // inline from its own stream.
            override fun createFromParcel(source: Parcel): LiveTallaLorContextLinks = LiveTallaLorContextLinks(source.readString())
            override fun newArray(size: Int): Array<LiveTallaLorContextLinks?> = arrayOfNulls(size)
        }
    }

}
