package app.effects

import android.app.PictureInPictureParams
import androidx.annotation.RequiresApi

/** The picture-in-picture parameters only Android 12 has: the player gone, the activity no longer enters PiP by itself. */
@RequiresApi(31)
object PipParamsApi31 {
    fun configure(builder: PictureInPictureParams.Builder) {
        builder.setAutoEnterEnabled(false)
    }
}
