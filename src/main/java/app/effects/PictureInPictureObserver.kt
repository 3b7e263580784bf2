package app.effects

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

/** Passes each picture-in-picture mode change (true when entered) to [onChange]. */
class PictureInPictureObserver(val onChange: (Boolean) -> Unit) : Consumer<PictureInPictureModeChangedInfo> {
    override fun accept(value: PictureInPictureModeChangedInfo) {
        onChange(value.isInPictureInPictureMode)
    }
}
