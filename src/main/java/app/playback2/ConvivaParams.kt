/*
 * Holds player, device and content metadata plus two flags, and lets Android move them through a
 * Parcel. writeToParcel writes every field in declaration order and CREATOR.createFromParcel reads
 * them back in that same order, so adding, removing or reordering a field means changing both
 * sides together. Booleans travel as 1 or 0 ints. Each nullable enum travels as a presence int,
 * followed by its constant name only when present.
 */
package app.playback2

import android.os.Parcel
import android.os.Parcelable

internal data class ConvivaParams(
    val playerName: String,
    val convivaApiClientKey: String,
    val viewerId: String?,
    val convivaGatewayUrl: String,
    val deviceId: String?,
    val appVersion: String,
    val playerFrameworkVersion: String,
    val isLive: Boolean,
    val assetId: String?,
    val contentType: ContentType?,
    val contentName: String?,
    val channelName: String?,
    val seasonNumber: String?,
    val episodeNumber: String?,
    val seriesName: String?,
    val source: Source?,
    val shouldEnableConviva: Boolean,

    ) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(playerName)
            writeString(convivaApiClientKey)
            writeString(viewerId)
            writeString(convivaGatewayUrl)
            writeString(deviceId)
            writeString(appVersion)
            writeString(playerFrameworkVersion)
            // Only 1 reads back as true, so this 1/0 encoding must match the reader's readInt() ==
            // 1 check.
            writeInt(if (isLive) 1 else 0)
            writeString(assetId)
            // A null contentType writes just 0. A value writes 1 and then its name, and the reader
            // reads the name only after it sees a non-zero marker.
            contentType.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
            writeString(contentName)
            writeString(channelName)
            writeString(seasonNumber)
            writeString(episodeNumber)
            writeString(seriesName)
            // Same marker-then-name layout as contentType, kept in the same slot order the reader
            // expects.
            source.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
            writeInt(if (shouldEnableConviva) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConvivaParams> =
            object : Parcelable.Creator<ConvivaParams> {
                // Arguments are read in write order. A null in a non-null slot fails at !!, and an
                // enum name with no matching constant fails in valueOf.
                override fun createFromParcel(parcel: Parcel): ConvivaParams =
                    with (parcel) {
                        ConvivaParams(
                            readString()!!,
                            readString()!!,
                            readString(),
                            readString()!!,
                            readString(),
                            readString()!!,
                            readString()!!,
                            readInt() == 1,
                            readString(),
                            if (readInt() == 0) null else ContentType.valueOf(requireNotNull(readString())),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() == 0) null else Source.valueOf(requireNotNull(readString())),
                            readInt() == 1
                        )

                    }

                override fun newArray(size: Int): Array<ConvivaParams?> = arrayOfNulls(size)
            }
    }

}
