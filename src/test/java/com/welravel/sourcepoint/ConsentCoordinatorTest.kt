/*
 * Runs the consent flow on top of the Sourcepoint consent library, whose instances are read back
 * from StandInSpConsentLib.created. The coordinator loads a German GDPR message for params ending
 * in "DE", shows the library's view with the caller's padding, and on consent ready turns each
 * listener on or off by its vendor id and saves granted ids to the default shared preferences. A
 * second test drives CmpRepository directly and checks that errors are emitted only after the UI
 * is ready, with an IOException cause marked as a network error.
 */
package com.welravel.sourcepoint

import android.app.Activity
import android.view.View
import com.sky.sport.group.cmp.domain.ConsentCoordinatorFactory
import com.sourcepoint.cmplibrary.creation.StandInSpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.welravel.sourcepoint.interfaces.ConsentListener
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.models.Vendor
import com.welravel.sourcepoint.providers.CmpClassProvider
import com.welravel.sourcepoint.repository.CmpConsentStorage
import com.welravel.sourcepoint.repository.CmpRepository
import com.welravel.sourcepoint.repository.SourcepointState
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentCoordinatorTest {
    @After fun stop() { stopKoin() }

    private val params = CmpParams("sport.example", 22, 3300, "pm1", "DE")

    /**
     * Records its listener callbacks in order, under the vendor id it is built with.
     */
    private class Switch(id: String) : ConsentListener {
        override val vendor = Vendor(id)
        val events = mutableListOf<String>()
        override fun preConsentSetup() { events += "setup" }
        override fun consentGiven() { events += "on" }
        override fun consentNotGiven() { events += "off" }
    }

    /**
     * Builds GDPR consents with one granted flag per vendor id.
     */
    private fun consents(vararg grants: Pair<String, Boolean>) =
        SPConsents(SPGDPRConsent(GDPRConsent(grants = grants.associate { (id, g) -> id to GDPRPurposeGrants(granted = g) })))

    @Test fun messageShownAndGrantedVendorsSavedAndSwitched() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adobe = Switch("adobe-v")
        val ads = Switch("ads-v")
        val coordinator = ConsentCoordinatorFactory().newInstance(activity, params, listOf(adobe, ads)) {}

        coordinator.setupOnAppStart()
        coordinator.cmpPrompt(userRequested = false) { CmpPadding(1, 2, 3, 4) }
        // The most recently created library instance is the one this coordinator built.
        val lib = StandInSpConsentLib.created.last()
        assertEquals(listOf(CampaignType.GDPR), lib.spConfig.campaigns)
        assertEquals(MessageLanguage.GERMAN, lib.spConfig.messageLanguage)
        assertEquals(1, lib.messagesLoaded)

        val view = View(activity)
        lib.spClient.onUIReady(view)
        assertEquals(listOf(view), lib.shownViews)
        // The padding lambda's second value, 2, becomes the view's top padding.
        assertEquals(2, view.paddingTop)
        lib.spClient.onConsentReady(consents("adobe-v" to true, "ads-v" to false))

        // The granted vendor ends with "on"; the refused one gets "off" in that place.
        assertEquals(listOf("setup", "off", "on"), adobe.events)
        assertEquals(listOf("setup", "off", "off"), ads.events)
        // Default preferences file, named from the package name plus "_preferences".
        val prefs = activity.getSharedPreferences(activity.packageName + "_preferences", 0)
        // Only the granted vendor id is saved.
        assertEquals(setOf("adobe-v"), ConsentUtils().getConsentVendors(prefs))

        coordinator.forceDismissCmpWebView()
        assertEquals(emptyList<View>(), lib.shownViews)
    }

    @Test fun errorsReportedOnlyOnceTheDialogShows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("consent", 0)
        val repository = CmpRepository(CmpClassProvider(), ConsentUtils(), prefs, CmpConsentStorage())
        val states = repository.loadConsent(activity, params, true, { CmpPadding(0, 0, 0, 0) }, {}).test()
        val lib = StandInSpConsentLib.created.last()
        assertEquals(listOf("pm1" to CampaignType.GDPR), lib.privacyManagersLoaded)

        // Before the UI is ready the error emits nothing.
        lib.spClient.onError(IOException("offline"))
        states.assertValueCount(0)
        lib.spClient.onUIReady(View(activity))
        lib.spClient.onError(RuntimeException(IOException("offline")))
        // Once the view is shown, WillShow comes first, and the error wrapping an IOException
        // arrives as a network error.
        states.assertValues(SourcepointState.WillShow, SourcepointState.Error(networkError = true))
    }
}
