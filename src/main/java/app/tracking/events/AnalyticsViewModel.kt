package app.tracking.events

import analytics.Analytics
import app.analytics.AnalyticsStore
import app.navigation3.EntitlementLinkTracker
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.analyticsui.presentation.AnalyticsTrackerViewModel
import com.sky.sport.analyticsui.presentation.FirebaseAnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The analytics view model the screens take from Koin: the UI facade (AnalyticsTrackerViewModel,
 * whose action table names the click ids and event types) under the calls the screens make.
 * Each call launches in this view model's scope on dispatcher. A page view also goes to the
 * start's Firebase tracker, when there is one.
 */
class AnalyticsViewModel(
    analytics: AnalyticsTrackerContract,
    dispatchers: CoroutineDispatcher,
    private val firebase: FirebaseAnalyticsTracker? = null,
) : AnalyticsTrackerViewModel(analytics, dispatchers), AnalyticsContract, AnalyticsStore {

    @JvmField
    val dispatcher: CoroutineDispatcher = dispatchers

    override fun track(action: String, analytics: Analytics?) =
        sendModalPageViewOnSubItemClick(action, analytics)

    override fun track(analytics: Analytics?) = sendTrackingPageViewOnNavigate(analytics)

    override fun trackEvent(action: String, analytics: Analytics?) =
        sendModalPageViewOnSubItemClick(action, analytics)

    // The screens' one caller is the onboarding's sign-in link, which skips choosing followables.
    override fun trackAction(clickTracking: String, analytics: Analytics?) =
        sendTrackOnboardingSkipButtonClicked(analytics, clickTracking)

    // The facade's "Click" action (an interaction); that event carries no click tracking.
    override fun trackLinkClick(clickTracking: String, analytics: Analytics?) =
        sendModalPageViewOnSubItemClick("Click", analytics)

    override fun trackPageView(analytics: Analytics?) = sendTrackingPageViewOnNavigate(analytics)

    override fun sendTrackingPageViewOnNavigate(analytics: Analytics?) {
        super.sendTrackingPageViewOnNavigate(analytics)
        analytics?.let { firebase?.trackScreenView(it.local.pageName, it.local.contentTitle, it.contentType) }
    }

    // A saved link click (a modal footer's markdown links): the entitlement link click.
    override suspend fun save(analytics: Analytics, clickTracking: String) = EntitlementLinkTracker(analyticsTracker, analytics).track()
}
