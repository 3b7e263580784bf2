/*
 * Carries video analytics values across Android process and component boundaries as a Parcelable.
 * writeToParcel writes the fourteen fields in declaration order, and the Parcel constructor reads
 * them back in the same order, so the two lists must change together.
 */
package video.analytics

import android.os.Parcel
import android.os.Parcelable

data class AdobeIxreNo(
    val videoReferenceId: String,
    val videoName: String,
    val isEnabled: Boolean,
    val consent: ConsentState,
    val videoType: VideoType,
    val durationInSeconds: Long,
    val pageNameGroup: String,
    val viewComponent: String,
    val contentType: String,
    val whenContentUpdated: Long,
    val isLoggedIn: String,
    val appLocality: String,
    val appVersion: String,
    val customerId: String,
) :
    Parcelable {
    /**
     * Each readString result is asserted non-null, and enum names go through valueOf, which throws
     * for a name the enum lacks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() == 1,
        ConsentState.valueOf(parcel.readString()!!),
        VideoType.valueOf(parcel.readString()!!),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoReferenceId)
        dest.writeString(videoName)
        // The Boolean is written as 1 or 0 and read back as true only for 1.
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(consent.name)
        dest.writeString(videoType.name)
        dest.writeLong(durationInSeconds)
        dest.writeString(pageNameGroup)
        dest.writeString(viewComponent)
        dest.writeString(contentType)
        dest.writeLong(whenContentUpdated)
        dest.writeString(isLoggedIn)
        dest.writeString(appLocality)
        dest.writeString(appVersion)
        dest.writeString(customerId)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdobeIxreNo> =
            object : Parcelable.Creator<AdobeIxreNo> {

                override fun createFromParcel(parcel: Parcel): AdobeIxreNo =
                    AdobeIxreNo(parcel)


                override fun newArray(size: Int): Array<AdobeIxreNo?> = arrayOfNulls(size)
            }
    }
}
