/*
 * VideoTestApp hands VideoExperienceActivity its core and player components: image loading that
 * does nothing, trampoline schedulers, a config holding a Brightcove account, local stream URLs
 * built from the id, and analytics that record the id of each VideoCard played. The test opens the
 * screen on the second of two Brightcove cards and checks that this card loads in the player with
 * that account and is tracked once, that landscape hides the list, and that an InvalidTokenEvent
 * finishes the activity with the chosen index as its result.
 */
package com.welravel.features.videoexperience

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.core.ui.CoreConfig
import app.core.ui.SchedulerProvider
import app.core.ui.VideoUrlProvider
import com.sdc.apps.di.CoreComponent
import com.sdc.apps.di.CoreComponentProvider
import com.welravel.digitalcontent.brightcoveplayer.events.InvalidTokenEvent
import com.welravel.digitalcontent.brightcoveplayer.events.PlayerEventBus
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.welravel.features.videoexperience.analytics.PlayerAnalytics
import com.welravel.features.videoexperience.di.PlayerComponent
import com.welravel.features.videoexperience.di.PlayerComponentProvider
import com.welravel.features.videoexperience.model.VideoCard
import com.welravel.features.videoexperience.model.Watchable
import com.welravel.sportnews.vodplayercore.PlayOrigin
import com.welravel.ui.ImageLoader
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An application holding the core and player components the screen is injected from. */
class VideoTestApp : Application(), CoreComponentProvider, PlayerComponentProvider {
    /**
     * Filled by trackPlay and read by the test through the application instance.
     */
    val plays = mutableListOf<String>()

    override fun provideCoreComponent() = object : CoreComponent {
        override fun imageLoader() = object : ImageLoader { override fun load(source: Any, target: ImageView) = Unit }
        // Trampoline runs Rx work at once on the calling thread, so nothing has to be waited for.
        override fun schedulerProvider() = SchedulerProvider { Schedulers.trampoline() }
        // The account id the test reads back from the player's current item.
        override fun config() = CoreConfig(mapOf("brightcove" to "account-1"))
        override fun videoUrlProvider() = VideoUrlProvider { id, _ -> "http://127.0.0.1/$id.m3u8" }
    }

    override fun providePlayerComponent() = object : PlayerComponent {
        override fun playerAnalytics() = object : PlayerAnalytics {
            // Casts to VideoCard, so any other Watchable passed here would throw
            // ClassCastException.
            override fun trackPlay(watchable: Watchable, playOrigin: PlayOrigin) { plays.add((watchable as VideoCard).videoId) }
            override fun trackStarted(watchable: Watchable, playOrigin: PlayOrigin) = Unit
            override fun trackStopped() = Unit
            override fun trackCompleted() = Unit
        }
    }
}

/** The vertical video screen: plays the chosen video in the floating player, goes full screen in landscape, gives up on a refused token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VideoTestApp::class)
class VideoExperienceActivityTest {
    @Test
    fun playsChosenVideoThenFullScreenThenFinishesOnInvalidToken() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as VideoTestApp
        // Both cards carry the Brightcove player view's class name as their type, which is what
        // chooses that player.
        val type = SkyBrightcoveVideoView::class.java.name
        val videos = listOf(VideoCard("v1", "brightcove", null, type), VideoCard("v2", "brightcove", null, type))
        // Index 1 picks the card "v2".
        val intent = VideoExperienceActivity.createIntent(app, videos, 1, PlayOrigin.VIDEO_EXPERIENCE)
        val activity = Robolectric.buildActivity(VideoExperienceActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first video starts on the layout pass after the list has scrolled to it; a device runs
        // that pass in the same frame, here it is asked for.
        val list = activity.findViewById<View>(R.id.videoExperienceRecycler)!!
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()

        val player = activity.playerViews[0].playerView as SkyBrightcoveVideoView
        // The reference id shows that the card at the intent's index was loaded, not the first
        // one.
        assertEquals("v2", player.videoView.currentVideo?.referenceId)
        assertEquals("account-1", player.currentItem.accountId)
        assertEquals(listOf("v2"), app.plays)

        // Called directly with a landscape configuration instead of rotating a device.
        activity.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(View.GONE, list.visibility)

        PlayerEventBus.post(InvalidTokenEvent())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default -1 would show up if the extra were missing.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("videoIndex", -1))
    }
}
