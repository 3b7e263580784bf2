/*
 * Checks both ways DispatchingCallable is built. With id 0 and a CmpController receiver, it calls
 * showConsent, which loads the privacy manager. Built from a TestNavigationHost, it returns the
 * current route. The consent case first runs CmpConsentLoader so the coordinator holds a
 * controller to pass in.
 */
package consentandpush

import androidx.fragment.app.FragmentActivity
import app.consent.CmpController
import app.consent.DispatchingCallable
import app.consent3.CmpConsentLoader
import app.consentmanager.ConsentCoordinator
import app.navigation6.TestNavigationHost
import com.sourcepoint.cmplibrary.creation.StandInSpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sourcepoint.domain.BffSourcepoint
import sourcepoint.domain.ConsentManagement
import sourcepoint.domain.VendorIds

/** The app's two targets of the merged function reference: re-showing consent (id 0) and the current route (id 6). */
@RunWith(RobolectricTestRunner::class)
class DispatchingCallableTest {
    @After fun stop() { stopKoin() }

    @Test fun idZeroReShowsConsentThroughThePrivacyManager() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val coordinator = ConsentCoordinator(Locale.UK, MutableStateFlow(emptyList()))
        // With empty VendorIds no tracker gets a consent; only privacy manager "pm-5" matters
        // here.
        val management = ConsentManagement(BffSourcepoint(5, "pm-5", 6, "sport.example", VendorIds()))
        runBlocking { CmpConsentLoader(coordinator, activity, management) {}.invoke(this) }
        val controller = coordinator.cmpController!!

        // The arguments name the receiver class, the method and its JVM signature, which takes a
        // Boolean and a Function0 and returns void. invoke() with no arguments still reaches
        // showConsent, as the privacy manager load that follows shows.
        DispatchingCallable(0, controller, CmpController::class.java, "showConsent", "showConsent(ZLkotlin/jvm/functions/Function0;)V", 0, 0).invoke()
        assertEquals(listOf("pm-5" to CampaignType.GDPR), StandInSpConsentLib.created.last().privacyManagersLoaded)
    }

    @Test fun theTrackerReferenceReadsTheCurrentRoute() {
        // The value returned is the host's current route, read at the moment invoke() runs.
        assertEquals("testRoute", DispatchingCallable(TestNavigationHost()).invoke())
    }
}
