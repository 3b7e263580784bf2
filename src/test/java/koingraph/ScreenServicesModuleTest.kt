/*
 * Checks how the globally started graph shares objects. SessionListener, the LayoutState that is
 * also the LayoutStateHolder, and BooleanStateGate are each one instance, while IntentFlagFilter
 * is a new object on every lookup. The SharedPreferences the graph serves is the file
 * OfferRepository reads.
 */
package koingraph

import android.content.SharedPreferences
import android.os.Build
import app.streaming.domain.ChannelDetails
import app.config2.SessionListener
import app.screen.ScreenMapper
import app.state3.BooleanStateGate
import intentcheck.IntentFlagFilter
import offers.OfferRepository
import offers.OfferRepositoryImpl
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import viewstate.LayoutState
import viewstate.LayoutStateHolder

/** What the screens ask the start for: the shared channel listener, layout, gate and preferences; a fresh intent filter each time. */
@RunWith(RobolectricTestRunner::class)
class ScreenServicesModuleTest {
    @After fun stop() { stopKoin() }

    @Test fun theScreensShareTheChannelTheLayoutAndTheGate() {
        val koin = GlobalContext.get()
        // Two separate lookups are used, so the event set through the first is visible through the
        // second only if both return the same listener.
        koin.get<SessionListener>().onEvent("c1", "Main Event")
        assertEquals(ChannelDetails(channelId = "c1", channelName = "Main Event"), koin.get<SessionListener>().settings.value)

        val layout = koin.get<LayoutState>()
        assertEquals(Build.VERSION.SDK_INT, layout.sdkVersion)
        val holder = koin.get<LayoutStateHolder>()
        assertSame(layout, holder)

        assertSame(koin.get<BooleanStateGate>(), koin.get<BooleanStateGate>())
        assertNotSame(koin.get<IntentFlagFilter>(), koin.get<IntentFlagFilter>())
        assertEquals(emptyList<Any>(), koin.get<ScreenMapper>().map(emptyList(), Any::class))
    }

    @Test fun theGraphsPreferencesAreTheOnesTheOffersRead() {
        val koin = GlobalContext.get()
        // commit writes synchronously, so the next isEnabled call already sees false.
        koin.get<SharedPreferences>().edit().putBoolean(OfferRepositoryImpl.OFFERS_ENABLED_KEY, false).commit()
        assertFalse(koin.get<OfferRepository>().isEnabled())
    }
}
