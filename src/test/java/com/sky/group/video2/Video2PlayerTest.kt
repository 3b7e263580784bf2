/*
 * Tests three video2 pieces directly, without the Koin graph. The view model runs against a fake
 * EntitlementServiceRepo. NoSkipSeekBar is measured and laid out, then given touch events.
 * setupPlayer is run on a BrightcoveExoPlayerVideoView, and the catalog it built is inspected.
 */
package com.sky.group.video2

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.sky.group.video2.controls.NoSkipSeekBar
import com.sky.group.video2.data.EntitlementServiceRepo
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.ui.VideoPlayerViewModel
import com.sky.group.video2.ui.setupPlayer
import com.sky.group.video2.models.VideoAccount
import com.brightcove.player.edge.Catalog
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.exoplayer2.ExoPlayer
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
        // Returns a one-value flow built from the reference id and records each call, so the test
        // can check both the token and what was asked.
        val viewModel = VideoPlayerViewModel(object : EntitlementServiceRepo {
            override fun requestAccessToken(videoAuth: VideoAuth) = flowOf("token-for-" + videoAuth.videoReferenceId).also { asked.add(videoAuth) }
        })
        val auth = VideoAuth(videoAuthUrl = "http://127.0.0.1/auth", territory = "GB", videoReferenceId = "ref-9",
            authorizationKey = "key", authorizationDomain = "sports")
        viewModel.getAccessToken(auth)
        // Drains the main looper so the flow's collection completes before the value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("token-for-ref-9", viewModel.accessToken.value)
        // Exactly one request, carrying the same VideoAuth.
        assertEquals(listOf(auth), asked)
    }

    @Test
    fun tapOnTheTrackAwayFromTheThumbDoesNotSeek() {
        val bar = NoSkipSeekBar(RuntimeEnvironment.getApplication())
        // The thumb needs an intrinsic size to have bounds the bar can hit-test.
        bar.thumb = android.graphics.drawable.ShapeDrawable().apply { intrinsicWidth = 20; intrinsicHeight = 20 }
        bar.max = 100
        bar.progress = 10
        // An exact 1000×60 measure and layout give the track real coordinates. At progress 10 of
        // 100, the thumb sits near x 100.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1000, 60)
        // Down and up both at x 900, with no move in between: a plain tap far from the thumb.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900f, 30f, 0)
        val up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 900f, 30f, 0)
        bar.onTouchEvent(down)
        bar.onTouchEvent(up)
        // The tap leaves the progress where it was.
        assertEquals(10, bar.progress)
    }

    @Test
    fun playsTheVideoFoundByReferenceIdWithTheTokenMuted() {
        val view = BrightcoveExoPlayerVideoView(RuntimeEnvironment.getApplication())
        val auth = VideoAuth(videoAuthUrl = "http://127.0.0.1/auth", territory = "GB", videoReferenceId = "ref-9",
            authorizationKey = "key", authorizationDomain = "sports.example")
        setupPlayer(view, auth, VideoAccount(accountId = "acc", policyId = "policy"), "token-1")

        val catalog = Catalog.getLastBuilt()
        assertEquals("ref-9", catalog.requestedReferenceId)
        assertEquals("token-1", catalog.requestConfig.brightcoveAuthorizationToken)
        // The authorizationDomain is sent as both Referer and Origin.
        assertEquals(mapOf("Referer" to "sports.example", "Origin" to "sports.example"), catalog.requestConfig.requestHeaders)

        // Feeds the catalog's video callback a video with the requested reference id, as a
        // successful lookup would.
        catalog.videoListener.onVideo(Video("id-9", "ref-9"))
        assertEquals("ref-9", view.currentVideo.referenceId)
        assertEquals(true, view.isPlaying)
        // A volume of 0 means playback starts muted.
        assertEquals(0f, (view.playback.player as ExoPlayer).volume)
        (view.playback.player as ExoPlayer).release()
    }
}
