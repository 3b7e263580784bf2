/*
 * Holds the values for a video authorisation request and parcels them as ten strings in
 * declaration order, with provider sent as its enum constant name. Reading back follows the same
 * order and turns a null string into an empty string, which equals that field's default. The
 * exception is oAuthToken, which keeps null.
 */
package app.playback2

import android.os.Parcel
import android.os.Parcelable

/**
 * Video authorisation request parameters.
 */
data class VideoAuthRequestParams(
    val videoAuthUrl: String = "",
    val proposition: String = "",
    val platform: String = "",
    val territory: String = "",
    val videoReferenceId: String = "",
    val authorizationKey: String = "",
    val oAuthToken: String? = null,
    val originatorHandle: String = "",
    val authorizationDomain: String = "",
    val provider: Provider2 = Provider2.SKY,

    ) : Parcelable {

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(videoAuthUrl)
            writeString(proposition)
            writeString(platform)
            writeString(territory)
            writeString(videoReferenceId)
            writeString(authorizationKey)
            writeString(oAuthToken)
            writeString(originatorHandle)
            writeString(authorizationDomain)
            // Provider is sent by name, so the reader needs a Provider2 constant with exactly that
            // name or valueOf throws.
            writeString(provider.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoAuthRequestParams> =
            object : Parcelable.Creator<VideoAuthRequestParams> {
                // Each read lines up with one write above, and a null in the provider slot fails
                // requireNotNull.
                override fun createFromParcel(parcel: Parcel): VideoAuthRequestParams =
                    with(parcel) {
                        VideoAuthRequestParams(
                            readString() ?: "",
                            readString() ?: "",
                            readString() ?: "",
                            readString() ?: "",
                            readString() ?: "",
                            readString() ?: "",
                            readString(),
                            readString() ?: "",
                            readString() ?: "",
                            Provider2.valueOf(requireNotNull(readString()))
                        )
                    }

                override fun newArray(size: Int): Array<VideoAuthRequestParams?> = arrayOfNulls(size)
            }
    }
}
