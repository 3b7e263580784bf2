/*
 * Parcelable data class with three non-null link strings, written and read in the order self,
 * fileReference, external.
 */
package com.welravel.features.live_event_tile.model.event

import android.os.Parcel
import android.os.Parcelable

data class LiveTallaLorLink(var self: String,
                             var fileReference: String,
                             var external: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(self)
        dest.writeString(fileReference)
        dest.writeString(external)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveTallaLorLink> = object : Parcelable.Creator<LiveTallaLorLink> {
            // readString can return null; each !! turns that case into a NullPointerException
            // instead of a null in a non-null field.
            override fun createFromParcel(source: Parcel): LiveTallaLorLink = LiveTallaLorLink(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!)
            override fun newArray(size: Int): Array<LiveTallaLorLink?> = arrayOfNulls(size)
        }
    }
}
