package callbacks

import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

/** Told when the player moves on to another video, with the params the screen holds. */
fun interface VideoChangeHandler {
    operator fun invoke(params: VideoParams)
}
