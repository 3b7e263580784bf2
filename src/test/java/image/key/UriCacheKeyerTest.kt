/*
 * Checks that UriCacheKeyer keys an android.resource URI by its text plus the configuration's
 * night bits, while any other URI keys as its plain text.
 */
package image.key

import android.content.res.Configuration
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import request.RequestOptions

@RunWith(RobolectricTestRunner::class)
class UriCacheKeyerTest {
    @After fun stop() { stopKoin() }

    @Test @Config(qualifiers = "night")
    fun resourceUrisCarryTheNightBitsOtherUrisAreTheirText() {
        val options = RequestOptions(RuntimeEnvironment.getApplication())
        val res = Uri.parse("android.resource://com.sky.sport.group/drawable/logo")
        // Under the night qualifier, the key is the URI text, a dash, then UI_MODE_NIGHT_YES.
        assertEquals("$res-${Configuration.UI_MODE_NIGHT_YES}", UriCacheKeyer().cacheKey(res, options))
        assertEquals("https://img.example/a.png", UriCacheKeyer().cacheKey(Uri.parse("https://img.example/a.png"), options))
    }
}
