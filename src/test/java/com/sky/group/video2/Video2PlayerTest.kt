package com.sky.group.video2

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.sky.group.video2.controls.NoSkipSeekBar
import com.sky.group.video2.data.EntitlementServiceRepo
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.ui.VideoPlayerViewModel
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video2 player: entitlement token fetched for the video, and the seek bar that won't jump on a track tap. */
@RunWith(RobolectricTestRunner::class)
class Video2PlayerTest {
    @After fun stop() { stopKoin() }

    @Test
    fun fetchesTheAccessTokenForTheVideo() {
        val asked = mutableListOf<VideoAuth>()
        val viewModel = VideoPlayerViewModel(object : EntitlementServiceRepo {
            override fun requestAccessToken(videoAuth: VideoAuth) = flowOf("token-for-" + videoAuth.videoReferenceId).also { asked.add(videoAuth) }
        })
        val auth = VideoAuth(videoAuthUrl = "http://127.0.0.1/auth", territory = "GB", videoReferenceId = "ref-9",
            authorizationKey = "key", authorizationDomain = "sports")
        viewModel.getAccessToken(auth)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("token-for-ref-9", viewModel.accessToken.value)
        assertEquals(listOf(auth), asked)
    }

    @Test
    fun tapOnTheTrackAwayFromTheThumbDoesNotSeek() {
        val bar = NoSkipSeekBar(RuntimeEnvironment.getApplication())
        bar.thumb = android.graphics.drawable.ShapeDrawable().apply { intrinsicWidth = 20; intrinsicHeight = 20 }
        bar.max = 100
        bar.progress = 10
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1000, 60)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900f, 30f, 0)
        val up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 900f, 30f, 0)
        bar.onTouchEvent(down)
        bar.onTouchEvent(up)
        assertEquals(10, bar.progress)
    }
}
