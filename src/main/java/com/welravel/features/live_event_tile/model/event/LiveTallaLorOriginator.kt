/*
 * Maps a Gson object with an id and an optional name into a value Android can put in a Parcel,
 * writing and reading its two fields in one fixed order.
 */
package com.welravel.features.live_event_tile.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Who supplied a live-event media item. Parcelled as the id, then the name.
 */
data class LiveTallaLorOriginator(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads the int and then the string in this same order, and a null name
        // comes back as null.
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveTallaLorOriginator> = object : Parcelable.Creator<LiveTallaLorOriginator> {
            override fun createFromParcel(source: Parcel): LiveTallaLorOriginator =
                LiveTallaLorOriginator(source.readInt(), source.readString())

            override fun newArray(size: Int): Array<LiveTallaLorOriginator?> = arrayOfNulls(size)
        }
    }
}
