/*
 * ManifestSource(url).getMediaSource treats the request's dataSource as a data source factory and
 * builds a ProgressiveMediaSource whose media item points at the url. A dataSource of any other
 * type makes the cast fail.
 */
package videoplayback

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.manifest.ManifestSource
import app.media.MediaRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A manifest url becomes a progressive media source read through the request's data source factory. */
@RunWith(RobolectricTestRunner::class)
class ManifestSourceTest {
    @After fun stop() { stopKoin() }

    private val url = "http://127.0.0.1/live/manifest.mp4"

    @Test
    fun buildsAProgressiveSourceForTheUrl() {
        // A DefaultDataSource.Factory is the kind of factory getMediaSource expects.
        val request = MediaRequest(dataSource = DefaultDataSource.Factory(RuntimeEnvironment.getApplication()))
        val source = ManifestSource(url).getMediaSource(request)
        assertTrue(source is ProgressiveMediaSource)
        // localConfiguration is set when the media item has a uri, which must be the url
        // unchanged.
        assertEquals(url, source.mediaItem.localConfiguration!!.uri.toString())
    }

    @Test(expected = ClassCastException::class)
    fun aRequestWithoutADataSourceFactoryFails() {
        // A String is not a factory, so the cast inside getMediaSource throws the
        // ClassCastException the test expects.
        ManifestSource(url).getMediaSource(MediaRequest(dataSource = "not a factory"))
    }
}
