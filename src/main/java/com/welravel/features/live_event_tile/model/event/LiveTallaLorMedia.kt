/*
 * Parcelable media data class with an id, optional links, type, originator and territorial
 * properties, an aspect ratio and a duration. Before each nullable nested Parcelable,
 * writeToParcel writes a flag of 1 or 0, and that object's own fields follow only when the flag is
 * 1. createFromParcel reads the same sequence in the same order, so any change to field order or
 * flags must be made on both sides.
 */
package com.welravel.features.live_event_tile.model.event

import android.os.Parcel
import android.os.Parcelable

data class LiveTallaLorMedia(val id : Int = 0,
                              val links: LiveTallaLorLink? = null,
                              val type: LiveTallaLorType? = null,
                              val originator: LiveTallaLorOriginator? = null,
                              val aspectRatio: String? = null,
                              val duration: Int = 0,
                              val territorialProperties: LiveTallaLorTerritorialProperties? = null) : Parcelable {

    /**
     * Splits duration as minutes and seconds, e.g. 125 gives "2:05" and 0 gives "0:00"; it is
     * computed once from duration and is not parcelled itself.
     */
    val durationInMinutes = String.format("%1d:%02d", duration/60, duration%60)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The 1/0 marker lets the reader tell whether the link fields follow.
        if(links!=null){
            dest.writeInt(1)
            links.writeToParcel(dest,0)
        }else{
            dest.writeInt(0)
        }

        if(type!=null){
            dest.writeInt(1)
            type.writeToParcel(dest,0)
        }else{
            dest.writeInt(0)
        }

        if(originator!=null){
            dest.writeInt(1)
            originator.writeToParcel(dest,0)
        }else{
            dest.writeInt(0)
        }

        // writeString accepts null, so aspectRatio needs no marker.
        dest.writeString(aspectRatio)
        dest.writeInt(duration)

        if(territorialProperties!=null){
            dest.writeInt(1)
            territorialProperties.writeToParcel(dest,0)
        }else{
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LiveTallaLorMedia> = object : Parcelable.Creator<LiveTallaLorMedia> {
            override fun createFromParcel(source: Parcel): LiveTallaLorMedia {
                return LiveTallaLorMedia(
                        source.readInt(),
                        if (source.readInt() != 0) {
                            LiveTallaLorLink.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        if (source.readInt() != 0){
                            LiveTallaLorType.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        if (source.readInt() != 0){
                            LiveTallaLorOriginator.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                        source.readString(),
                        source.readInt(),
                        if (source.readInt() != 0) {
                            LiveTallaLorTerritorialProperties.CREATOR.createFromParcel(source)
                        } else {
                            null
                        })
            }

            override fun newArray(size: Int): Array<LiveTallaLorMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
