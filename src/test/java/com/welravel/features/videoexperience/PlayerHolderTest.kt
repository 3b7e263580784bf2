/*
 * Drives PlayerHolder with two fake players whose views are a plain View and a TextView, each
 * logging the calls it gets, and an analytics object that records tracked plays. Playing a
 * Watchable whose type is the TextView class name shows the second child, destroys the first
 * player, plays the second and tracks one play. Entering full screen then zeroes the holder's
 * vertical offset, and leaving it restores 300, while the playing player is told of both changes.
 */
package com.welravel.features.videoexperience

import android.os.Parcel
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.welravel.features.videoexperience.analytics.PlayerAnalytics
import com.welravel.features.videoexperience.model.Watchable
import com.welravel.features.videoexperience.ui.PlayerHolder
import com.welravel.sportnews.vodplayercore.PlayOrigin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The video-experience floating player: plays a video in the player of its type, full screen and back keep its place. */
@RunWith(RobolectricTestRunner::class)
class PlayerHolderTest {
    @After fun stop() { stopKoin() }

    /**
     * Logs only the calls the test asserts on; the full-screen hooks, listener and callbacks do
     * nothing.
     */
    private class FakePlayer(override val playerView: View) : PlayerInterface {
        val calls = mutableListOf<String>()
        override fun play(watchable: Watchable) { calls.add("play:" + watchable.type) }
        override fun stop() { calls.add("stop") }
        override fun pause() { calls.add("pause") }
        override fun resume() { calls.add("resume") }
        override fun destroy() { calls.add("destroy") }
        override fun release() { calls.add("release") }
        override fun setFullScreen(fullScreen: Boolean) { calls.add("fullScreen:$fullScreen") }
        override fun onEnterFullScreen() = Unit
        override fun onExitFullScreen() = Unit
        override fun setFullScreenClickListener(listener: () -> Unit) = Unit
        override fun addCallbacks(callbacks: PlayerCallbacks) = Unit
    }

    /**
     * A Watchable known only by its type string, which is all it writes to a Parcel.
     */
    private class Video(override val type: String) : Watchable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(type)
    }

    @Test
    fun playsInThePlayerOfTheVideoTypeAndRestoresPlaceAfterFullScreen() {
        val context = RuntimeEnvironment.getApplication()
        val holder = PlayerHolder(context, Robolectric.buildAttributeSet().build())
        FrameLayout(context).addView(holder, FrameLayout.LayoutParams(100, 100))
        val first = FakePlayer(View(context))
        val second = FakePlayer(TextView(context))
        val tracked = mutableListOf<String>()
        holder.playerAnalytics = object : PlayerAnalytics {
            override fun trackPlay(watchable: Watchable, playOrigin: PlayOrigin) { tracked.add(watchable.type) }
            override fun trackStarted(watchable: Watchable, playOrigin: PlayOrigin) = Unit
            override fun trackStopped() = Unit
            override fun trackCompleted() = Unit
        }
        // The players are registered in list order, and their positions match the holder's child
        // indexes.
        holder.addPlayerViews(listOf(first, second)) {}

        holder.playVideo(Video(TextView::class.java.name), PlayOrigin.VIDEO_EXPERIENCE)
        assertEquals(1, holder.displayedChild)
        // The player not chosen is destroyed and never asked to play.
        assertEquals(listOf("destroy"), first.calls)
        assertEquals(listOf("play:" + TextView::class.java.name), second.calls)
        assertEquals(listOf(TextView::class.java.name), tracked)

        // An offset the holder has to remember across full screen.
        holder.translationY = 300f
        holder.enterFullScreen()
        assertEquals(0f, holder.translationY)
        holder.exitFullScreen()
        assertEquals(300f, holder.translationY)
        // The last two calls to the chosen player are the switch into full screen and back out.
        assertEquals(listOf("fullScreen:true", "fullScreen:false"), second.calls.takeLast(2))
    }
}
