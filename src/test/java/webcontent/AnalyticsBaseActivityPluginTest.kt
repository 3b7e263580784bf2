/*
 * Loads an OmnitureAnalytics single into Koin, attaches AnalyticsBaseActivityPlugin as a lifecycle
 * observer of a Robolectric activity, and moves the activity through resume and pause. On resume
 * the analytics object holds the activity and the MobileCore lifecycle is running. On pause both
 * are cleared.
 */
package webcontent

import androidx.activity.ComponentActivity
import app.core.analytics.tracking.omniture.client.OmnitureAnalytics
import com.adobe.marketing.mobile.MobileCore
import com.welravel.sportnews.common.AnalyticsBaseActivityPlugin
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The activity plugin: analytics collects for the activity while it is resumed and pauses with it. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsBaseActivityPluginTest {
    /**
     * MobileCore keeps static state, so it is reset together with Koin after the test.
     */
    @After fun stop() { stopKoin(); MobileCore.reset() }

    @Test
    fun collectionFollowsTheActivityLifecycle() {
        val analytics = OmnitureAnalytics()
        loadKoinModules(module { single { analytics } })
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        // The observer is added after create, so only start, resume and pause reach it.
        activity.lifecycle.addObserver(AnalyticsBaseActivityPlugin(activity))

        controller.start().resume()
        assertSame(activity, analytics.currentActivity)
        assertTrue(MobileCore.lifecycleRunning)

        controller.pause()
        assertNull(analytics.currentActivity)
        assertFalse(MobileCore.lifecycleRunning)
    }
}
