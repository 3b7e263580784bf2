package com.welravel.features.matchselector.model.team

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Name of a match-selector competition or round: the JSON "short" and "long" keys, either may be
 * missing. Parcelled as two strings, short then long.
 */
data class MatchSelectorName(
    @SerializedName("short")
    val short: String?,
    @SerializedName("long")
    val long: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MatchSelectorName> {
        override fun createFromParcel(parcel: Parcel): MatchSelectorName =
            MatchSelectorName(short = parcel.readString(), long = parcel.readString())

        override fun newArray(size: Int): Array<MatchSelectorName?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(short)
        parcel.writeString(long)
    }
}
