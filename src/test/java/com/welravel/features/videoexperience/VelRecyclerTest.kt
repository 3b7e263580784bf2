/*
 * Lays out VelRecycler full screen in an activity with two video cards and checks that its bottom
 * padding equals the window's decor view height minus the first card's height, the space the last
 * card needs to scroll up to the top. It also checks that a ConcatAdapter is refused with
 * IllegalStateException.
 */
package com.welravel.features.videoexperience

import android.app.Activity
import android.os.Looper
import android.os.Parcel
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welravel.features.videoexperience.model.Watchable
import com.welravel.features.videoexperience.ui.VelRecycler
import com.welravel.ui.ImageLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video list pads its end so the last card can scroll up to the top, and takes only the video-card adapter. */
@RunWith(RobolectricTestRunner::class)
class VelRecyclerTest {
    @After fun stop() { stopKoin() }

    private class Video(override val type: String) : Watchable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(type)
    }

    @Test
    fun padsBottomByWindowHeightLessOneCard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = VelRecycler(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recycler.layoutManager = LinearLayoutManager(activity)
        // Image loading is a no-op, so the cards lay out without loading anything.
        val loader = object : ImageLoader { override fun load(source: Any, target: ImageView) = Unit }
        recycler.adapter = VideoExperienceAdapter(listOf(Video("a"), Video("b")), loader, 0) { _, _, _ -> }
        // Running the main looper lets layout happen, so a card has a height and the padding has
        // been set.
        shadowOf(Looper.getMainLooper()).idle()

        val card = recycler.getChildAt(0).height
        // With, say, a decor view 800 high and cards 200 high, the padding is 600.
        assertEquals(activity.window.decorView.height - card, recycler.paddingBottom)
        assertThrows(IllegalStateException::class.java) {
            recycler.adapter = androidx.recyclerview.widget.ConcatAdapter()
        }
    }
}
