/*
 * Builds the inline view on its own, passes an AuthException through a VideoViewCallback created
 * with 1, and reads the view's lastError. It checks the headline id against a fixed number, then
 * resolves both the headline and the body from the application context.
 */
package playerroutes

import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import exceptions.AuthException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playerview.VideoViewCallback

/** The inline player's auth failure "AUTH_4011" becomes the first commit's SubscriptionRequiredError, whose headline and body the view's error shows. */
@RunWith(RobolectricTestRunner::class)
class PlaybackErrorTest {
    @Test fun aSubscriptionFailureShowsTheSubscriptionRequiredHeadline() {
        val context = RuntimeEnvironment.getApplication()
        val view = SkyBrightcoveVideoView(context, null)
        VideoViewCallback(view, 1).invoke(AuthException("AUTH_4011"))
        val error = view.lastError!!
        // The id is compared as a raw number, so this check holds only while the generated
        // resource ids stay the same.
        assertEquals(2131886159, error.errorHeadlineResId)
        assertEquals(listOf("Subscription required", "Your subscription doesn't include this video."),
            listOf(context.getString(error.errorHeadlineResId), context.getString(error.errorBodyResId)))
    }
}
