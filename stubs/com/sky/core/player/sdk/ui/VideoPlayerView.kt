// Stand-in for the app's player SDK (not served): the view a playback is shown in. Shows nothing.
package com.sky.core.player.sdk.ui

import android.content.Context
import android.widget.FrameLayout

class VideoPlayerView(context: Context) : FrameLayout(context)
