/*
 * Connects the app's trackers to a consent coordinator and forwards consent UI calls to it.
 * setUpCmp turns the consent configuration into CmpParams and builds one ConsentListener for each
 * tracker that has a non-empty vendor id. It then stores the coordinator that the factory returns
 * and starts it. After that, each consent decision enables or disables only the tracker its
 * listener captured. The prompt, dismissal and web view injection calls go through that stored
 * coordinator. Tracker-wide switching, connectivity and the consent string are handled directly by
 * Trackers, ConnectivityChecker and ConsentUtils.
 */
package com.sky.sport.group.cmp.data

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import com.welravel.sourcepoint.ConsentUtils
import com.welravel.sourcepoint.interfaces.ConsentCoordinator
import com.welravel.sourcepoint.interfaces.ConsentListener
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.models.Vendor
import com.sky.sport.advertise.data.GoogleAds
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
import com.sky.sport.analyticsui.presentation.FirebaseAnalyticsTracker
import sourcepoint.domain.ConsentManagement
import com.sky.sport.group.cmp.domain.ConsentCoordinatorFactory
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import com.sky.sport.interfaces.network.ConnectivityChecker
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import java.util.Locale

class CmpManagerImpl(
    private val trackers: Trackers,
    private val connectivityChecker: ConnectivityChecker,
    private val outbrainSharedPrefs: SharedPreferences,
    private val languageCode: Locale,
    private var consentCoordinatorFactory: ConsentCoordinatorFactory,
) : CmpManager {

    /**
     * Stays null until setUpCmp runs, and every use goes through a safe call, so
     * forceDismissCmpWebView, injectConsentIntoWebView and cmpPrompt do nothing before then. Each
     * setUpCmp call replaces it.
     */
    private var consentCoordinator: ConsentCoordinator? = null

    /**
     * Four tracker types take their vendor id from the consentManagement configuration, and any
     * other tracker supplies its own vendorId. For example, a custom tracker whose vendorId is
     * empty is dropped, so no consent decision ever toggles it.
     */
    private fun createConsentListeners(consentManagement: ConsentManagement): List<ConsentListener> {
        // mapNotNull keeps the order of trackers.all() while dropping the trackers that produce
        // null.
        return trackers.all().mapNotNull { tracker ->
            val vendorId = when (tracker) {
                is AdobeAnalyticsTracker -> consentManagement.sourcepoint.vendorIds.adobe
                is GoogleAds -> consentManagement.sourcepoint.vendorIds.googleAds
                is AirshipAnalyticsTracker -> consentManagement.sourcepoint.vendorIds.airshipAnalytics
                is FirebaseAnalyticsTracker -> consentManagement.sourcepoint.vendorIds.firebaseAnalytics
                else -> tracker.vendorId
            }

            // Trackers without a vendor id get no consent listener
            if (vendorId.isEmpty()) {
                null
            } else {
                object : ConsentListener {
                    override val vendor: Vendor = Vendor(vendorId)

                    /**
                     * Left empty, so nothing runs for these trackers before consent is resolved.
                     */
                    override fun preConsentSetup() {
                    }

                    /**
                     * Each listener closes over its own tracker, so a decision for one vendor
                     * toggles only that tracker.
                     */
                    override fun consentGiven() {
                        onConsentGiven(tracker)
                    }

                    override fun consentNotGiven() {
                        onConsentNotGiven(tracker)
                    }
                }
            }
        }.toMutableList()
    }

    /**
     * Enables only a tracker that is currently disabled, so repeated consent callbacks do not call
     * enable again.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun onConsentGiven(tracker: Tracker) {
        if (!tracker.isEnabled()) {
            tracker.enable()
        }
    }

    /**
     * Mirrors onConsentGiven: disable is called only when the tracker is currently enabled.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun onConsentNotGiven(tracker: Tracker) {
        if (tracker.isEnabled()) {
            tracker.disable()
        }
    }

    /**
     * Only the language part of the Locale is used, upper-cased; for example, a Locale of en-GB
     * gives "EN".
     */
    private fun mapConsentManagementToCmpParams(consentManagement: ConsentManagement): CmpParams =
        CmpParams(
            siteName = consentManagement.sourcepoint.siteName,
            accountId = consentManagement.sourcepoint.accountId,
            propertyId = consentManagement.sourcepoint.propertyId,
            privacyManagerId = consentManagement.sourcepoint.privacyManagerId,
            languageCode = languageCode.language.uppercase(),
        )

    override fun isConnected(): Boolean = connectivityChecker.isInternetConnected()

    /**
     * Creates a new ConsentUtils on each call and reads from the shared preferences that were
     * passed to the constructor.
     */
    override fun getConsentString(): String? = ConsentUtils().getConsentString(outbrainSharedPrefs)

    fun setUpCmp(
        context: Context,
        consentManagement: ConsentManagement,
        privacyOptionsCustomNavigateUp: () -> Unit,
    ) {
        val params = mapConsentManagementToCmpParams(consentManagement)
        consentCoordinator =
            consentCoordinatorFactory.newInstance(
                context,
                params,
                createConsentListeners(consentManagement),
                privacyOptionsCustomNavigateUp,
            )
        // Starts the newly created coordinator straight away; the listeners built above are
        // already attached through the factory.
        consentCoordinator?.setupOnAppStart()
    }

    override fun trackersEnabled(): Boolean = trackers.enabled()

    /**
     * Switches every tracker together through Trackers, unlike the consent callbacks, which switch
     * one tracker at a time.
     */
    override fun enableTrackers(enabled: Boolean) {
        if (enabled) {
            trackers.enable()
        } else {
            trackers.disable()
        }
    }

    override fun forceDismissCmpWebView() {
        consentCoordinator?.forceDismissCmpWebView()
    }

    /** Preloads the stored consent, once there is one, into [webView]. */
    fun injectConsentIntoWebView(webView: WebView) {
        consentCoordinator?.injectConsentIntoWebView(webView)
    }

    override fun cmpPrompt(
        userRequested: Boolean,
        cmpPadding: () -> ConsentPadding
    ) {
        // The padding supplier is called once, here and before the null check, so its values are
        // fixed at call time even if the coordinator reads its own lambda later.
        val consentPadding = cmpPadding()
        consentCoordinator?.cmpPrompt(userRequested = userRequested) {
            // Maps left to paddingStart and right to paddingEnd, while top and bottom carry over
            // unchanged.
            CmpPadding(
                paddingStart = consentPadding.left,
                paddingTop = consentPadding.top,
                paddingEnd = consentPadding.right,
                paddingBottom = consentPadding.bottom
            )
        }
    }
}
