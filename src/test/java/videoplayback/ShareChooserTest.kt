/*
 * Builds an activity, a started BaseVideoView holding one video and a CustomControlsPresenter with
 * a share title and link, then clicks ShareAndPipClickListener directly. The test checks that the
 * view stopped playing. It also checks that the next started activity is a chooser titled with the
 * share_video string, and that the intent it wraps carries the title and link as text.
 */
package videoplayback

import android.content.Intent
import android.widget.ImageView
import androidx.activity.ComponentActivity
import app.controls.CustomControlsPresenter
import app.drm.CustomControlsParams
import app.drm.ShareAndPipClickListener
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.sky.sport.group.R
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.BrightcoveIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.FirebaseIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inline player's share button: it pauses the video and opens the chooser titled with the share string. */
@RunWith(RobolectricTestRunner::class)
class ShareChooserTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theShareButtonPausesAndOpensTheTitledChooser() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // start() makes it play first, so isPlaying being false afterwards is down to the click.
        val baseView = BaseVideoView(activity).apply { add(Video("v-1", "ref-1")); start() }
        // Only the share path is checked, so these values serve just to construct the parameters.
        val video = VideoParams(
            accountId = "acc", customControlsParams = CustomControlsParams(), playbackType = PlaybackType.PLAYBACK_WITHOUT_TOKEN,
            layoutResId = 0, ovpAnalytics = OvpIxreNo(BrightcoveIxreNo("acc"), FirebaseIxreNo(false))
        )
        // shareTitle and shareLink are the values the shared text checked at the end is built
        // from.
        val presenter = CustomControlsPresenter({}, {}, shareTitle = "Goal", shareLink = "https://example.test/v-1")

        // The click runs synchronously, and Robolectric records the started chooser instead of
        // launching it.
        ShareAndPipClickListener(video, baseView, ImageView(activity), presenter, 0).onClick(null)

        assertFalse(baseView.isPlaying)
        // nextStartedActivity takes the oldest recorded started intent, which here is the chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.share_video), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        // Pins the resource's default text as well as its lookup.
        assertEquals("Share video", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The text is the title, a space, two newlines, a space, then the link, so "Goal" and the
        // link give exactly this string.
        assertEquals("Goal \n\n https://example.test/v-1", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
