/*
 * Holds the display options for the custom video controls and lets them cross Android parcel
 * boundaries. writeToParcel flattens the fields in a fixed sequence, and the CREATOR companion
 * rebuilds an instance by reading that same sequence back, so the two lists must change together.
 */
package app.drm

import android.os.Parcel
import android.os.Parcelable
import app.video.FullScreenIconState

data class CustomControlsParams(
    val shareUrl: String? = "",
    val videoTitle: String? = "",
    val isShareable: Boolean = false,
    val isHeadlineEnabled: Boolean = false,
    val isFromStory: Boolean = false,
    val fullScreenIconState: FullScreenIconState = FullScreenIconState.HIDDEN,
    val launchInFullscreen: Boolean = false,
    val shouldOverrideCloseButtonBehaviour: Boolean = false,
    val captionsEnabled: Boolean = false,
    val shouldShowCloseButton: Boolean = false,
    val textSizeMultiplayer: Float = 1f,
    val showClosedCaptionsLabel: Boolean = false,
    val shouldOverridePipButtonBehaviour: Boolean = false
) : Parcelable {

    /**
     * The field order here is the wire format: createFromParcel reads by position, so adding or
     * moving a field needs the same edit on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(shareUrl)
            writeString(videoTitle)
            // Booleans are written as 1 or 0, and the reader treats only 1 as true.
            writeInt(if (isShareable) 1 else 0)
            writeInt(if (isHeadlineEnabled) 1 else 0)
            writeInt(if (isFromStory) 1 else 0)
            // The enum travels by its name, and valueOf on the read side throws
            // IllegalArgumentException for a name it does not know.
            writeString(fullScreenIconState.name)
            writeInt(if (launchInFullscreen) 1 else 0)
            writeInt(if (shouldOverrideCloseButtonBehaviour) 1 else 0)
            writeInt(if (captionsEnabled) 1 else 0)
            writeInt(if (shouldShowCloseButton) 1 else 0)
            writeFloat(textSizeMultiplayer)
            writeInt(if (showClosedCaptionsLabel) 1 else 0)
            writeInt(if (shouldOverridePipButtonBehaviour) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomControlsParams> {
        override fun createFromParcel(parcel: Parcel): CustomControlsParams {
            with(parcel) {
                // A null icon-state string falls back to HIDDEN, while a null share URL or title
                // stays null rather than returning to its empty-string default.
                return CustomControlsParams(
                    shareUrl = readString(),
                    videoTitle = readString(),
                    isShareable = readInt() == 1,
                    isHeadlineEnabled = readInt() == 1,
                    isFromStory = readInt() == 1,
                    fullScreenIconState = FullScreenIconState.valueOf(readString() ?: FullScreenIconState.HIDDEN.name),
                    launchInFullscreen = readInt() == 1,
                    shouldOverrideCloseButtonBehaviour = readInt() == 1,
                    captionsEnabled = readInt() == 1,
                    shouldShowCloseButton = readInt() == 1,
                    textSizeMultiplayer = readFloat(),
                    showClosedCaptionsLabel = readInt() == 1,
                    shouldOverridePipButtonBehaviour = readInt() == 1
                )
            }
        }

        /**
         * Slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<CustomControlsParams?> {
            return arrayOfNulls(size)
        }
    }
}
