/*
 * Runs CmpConsentLoader against a real Robolectric activity and checks what it leaves on the
 * ConsentCoordinator. It should leave a controller whose consents pair each tracker with its
 * vendor id, and a consent library built from the config's account and property. The loader is
 * invoked inside runBlocking, so its work finishes before the assertions read
 * coordinator.cmpController and StandInSpConsentLib.created. A second case passes a context that
 * is not an activity and expects a ClassCastException and no controller.
 */
package consentandpush

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.consent3.CmpConsentLoader
import app.consentmanager.ConsentCoordinator
import app.consentmanager.TrackerConsent
import app.tracking.qualtrics.SessionRegistry
import com.sourcepoint.cmplibrary.creation.StandInSpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sourcepoint.domain.BffSourcepoint
import sourcepoint.domain.ConsentManagement
import sourcepoint.domain.VendorIds

/**
 * The consent loader's hand-wired controller: one consent per tracker with a vendor id, the
 * consent message loaded at once, the privacy manager on a reload, the library's view shown
 * through the consent delegate.
 */
@RunWith(RobolectricTestRunner::class)
class CmpConsentLoaderTest {
    /**
     * Stops the global Koin context after each test so no definitions carry over into the next
     * one.
     */
    @After fun stop() { stopKoin() }

    /**
     * Account 212, privacy manager "pm-1" and property name "sport.example" are the values the
     * library's config and the reload are checked against. Only the qualtrics vendor id is set.
     */
    private val management = ConsentManagement(
        BffSourcepoint(212, "pm-1", 3131, "sport.example", VendorIds(qualtrics = "q-9")),
    )

    @Test fun theControllerLoadsTheMessageAndReloadsThePrivacyManager() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val survey = SessionRegistry("unused")
        // The tracker list holds one SessionRegistry and a plain string. Because consents.single()
        // passes, only the SessionRegistry becomes a consent and the string is skipped.
        val coordinator = ConsentCoordinator(Locale("en", "GB"), MutableStateFlow(listOf<Any>(survey, "no tracker")))
        runBlocking { CmpConsentLoader(coordinator, activity, management) {}.invoke(this) }

        val controller = coordinator.cmpController!!
        val consent = controller.consents.single() as TrackerConsent
        assertSame(survey, consent.tracker)
        assertEquals("q-9", consent.vendorId)

        val library = StandInSpConsentLib.created.last()
        assertEquals(212, library.spConfig.accountId)
        assertEquals("sport.example", library.spConfig.propertyName)
        assertEquals(1, library.messagesLoaded)
        val consentView = View(activity)
        library.spClient.onUIReady(consentView)
        assertEquals(listOf(consentView), library.shownViews)

        // Calling showConsent with true swaps in a new library. The old one is disposed, and the
        // new one loads privacy manager "pm-1" for GDPR.
        controller.showConsent(true, null)
        val reloaded = StandInSpConsentLib.created.last()
        assertTrue(library.disposed)
        assertEquals(listOf("pm-1" to CampaignType.GDPR), reloaded.privacyManagersLoaded)
    }

    @Test fun aContextThatIsNoActivityGetsNoController() {
        val coordinator = ConsentCoordinator(Locale.UK, MutableStateFlow(emptyList()))
        val plain = ContextWrapper(Robolectric.buildActivity(FragmentActivity::class.java).get())
        // runCatching wraps runBlocking so the cast failure inside the loader is caught and
        // inspected rather than failing the test.
        val failure = runCatching { runBlocking { CmpConsentLoader(coordinator, plain, management) {}.invoke(this) } }
        assertTrue(failure.exceptionOrNull() is ClassCastException)
        assertNull(coordinator.cmpController)
    }
}
