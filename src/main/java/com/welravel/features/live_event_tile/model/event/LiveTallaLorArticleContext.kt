/*
 * Parcelable article context with id, optional name and links, compared by value over all three
 * fields. writeToParcel writes id and name, then writes the links fields inline with no presence
 * flag. createFromParcel reads the links back through the links creator at that same point, which
 * is why links must be non-null.
 */
package com.welravel.features.live_event_tile.model.event

import android.os.Parcel
import android.os.Parcelable

class LiveTallaLorArticleContext(val id: Int = 0, val name: String? = null,
                                  var links: LiveTallaLorContextLinks) : Parcelable{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveTallaLorArticleContext) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // Kotlin's hashCode on a null String? returns 0, so a missing name still hashes.
        result = 31 * result + name.hashCode()
        result = 31 * result + links.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        links.writeToParcel(parcel,0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<LiveTallaLorArticleContext> {
        /**
         * Reads in write order, with links read as its context links right after name.
         */
        override fun createFromParcel(parcel: Parcel): LiveTallaLorArticleContext {
            return LiveTallaLorArticleContext(
                parcel.readInt(),
                parcel.readString(),
                LiveTallaLorContextLinks.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LiveTallaLorArticleContext?> {
            return arrayOfNulls(size)
        }
    }

}
