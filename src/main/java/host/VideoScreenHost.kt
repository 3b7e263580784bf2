package host

import android.app.Activity

/** The screen that hosts the video player, with the activity it is shown in. */
class VideoScreenHost(val activity: Activity)
