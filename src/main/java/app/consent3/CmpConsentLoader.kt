/*
 * Builds the consent controller when invoked. It fills CmpParams from the sourcepoint settings and
 * the upper-cased locale language, pairs each current tracker with its vendor id, and stores a new
 * CmpController on the coordinator. The scope argument is not used, and the context must be a
 * FragmentActivity or the cast throws.
 */
package app.consent3

import android.content.Context
import androidx.fragment.app.FragmentActivity
import sourcepoint.domain.ConsentManagement
import app.consent.CmpController
import app.consentmanager.ConsentCoordinator
import app.consentmanager.TrackerConsent
import app.tracking.ads.GoogleAdsTracker
import app.tracking.airship.AirshipTracker
import app.tracking.events.AnalyticsTracker
import app.tracking.qualtrics.SessionRegistry
import com.welravel.sourcepoint.models.CmpParams
import kotlinx.coroutines.CoroutineScope

internal class CmpConsentLoader(
  private val config: ConsentCoordinator,
  private val context: Context,
  private val consentManagement: ConsentManagement,
  private val privacyOptionsNavigateUp: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(value: CoroutineScope) {
    val params = CmpParams(
      consentManagement.sourcepoint.siteName,
      consentManagement.sourcepoint.accountId,
      consentManagement.sourcepoint.propertyId,
      consentManagement.sourcepoint.privacyManagerId,
      config.locale.language.uppercase(),
    )

    // The trackers' current value is read once, so the controller list holds only the trackers
    // present at this call.
    val analyticsTrackers = config.trackers.value
    val vendorIds = consentManagement.sourcepoint.vendorIds

    // The vendor id is chosen by tracker type, and unknown types or a missing qualtrics id become
    // an empty string.
    val controllers = analyticsTrackers.mapNotNull { tracker ->
      val vendorId = when (tracker) {
        is AnalyticsTracker -> vendorIds.adobe
        is GoogleAdsTracker -> vendorIds.googleAds
        is AirshipTracker -> vendorIds.airshipAnalytics
        is SessionRegistry -> vendorIds.qualtrics ?: ""
        else -> ""
      }
      // An empty id drops the tracker, so an AirshipTracker with an empty airshipAnalytics id gets
      // no TrackerConsent.
      if (vendorId.isEmpty()) null else TrackerConsent(tracker, vendorId, config)
    }.toMutableList()
    // Replaces any controller already set on the coordinator.
    config.cmpController = CmpController(
      context as FragmentActivity,
      params,
      controllers,
      privacyOptionsNavigateUp,
    )
  }
}
