package ads

import android.os.Parcel
import android.os.Parcelable

/**
 * A video's ad option: the ad tag URL to play ads from and whether the ads' accessibility mode is
 * on. Parcelled as the tag then the flag (as an int), the order the player's parcel reader takes.
 */
data class AdInfo(
    val adContentUrl: String,
    val isAccessibilityEnabled: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adContentUrl)
        dest.writeInt(if (isAccessibilityEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdInfo> {
            override fun createFromParcel(source: Parcel) = AdInfo(source.readString()!!, source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<AdInfo>(size)
        }
    }
}
