/*
 * Holds an optional nested DE properties object, which Gson fills from the "DE" JSON key, and
 * carries it across Android Parcels. Writing and reading agree on one layout: an int presence
 * flag, followed by the nested object only when the flag is set.
 */
package com.welravel.features.live_event_tile.model.event

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveTallaLorTerritorialProperties(
    @SerializedName("DE") val deProperties: LiveTallaLorDEProperties? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (deProperties != null) {
            // Flag 1 tells createFromParcel that the nested object's fields follow; 0 means
            // nothing more was written.
            parcel.writeInt(1)
            deProperties.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveTallaLorTerritorialProperties> =
            object : Parcelable.Creator<LiveTallaLorTerritorialProperties> {
                override fun createFromParcel(input: Parcel): LiveTallaLorTerritorialProperties {
                    // Any non-zero flag triggers reading the nested object, so this read must stay
                    // in step with writeToParcel's flag order.
                    return LiveTallaLorTerritorialProperties(
                        if (input.readInt() != 0) LiveTallaLorDEProperties.CREATOR.createFromParcel(input) else null
                    )
                }

                override fun newArray(size: Int): Array<LiveTallaLorTerritorialProperties?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
