/*
 * Builds nested map payloads for page views, component clicks, impressions, errors and device
 * settings, and hands them to an AdobeAnalyticsImpl. Each public tracking method picks an event
 * type and a link click id and reads the login state from AuthTokenProvider. It passes these, with
 * the caller's Analytics, to the private trackMapping, which adds the user block from userData
 * plus the territory and app version. Most tracking methods are suspend functions that build the
 * map and call the SDK inside withContext on the injected dispatcher. An enabled flag saved in
 * SharedPreferences under PREFS_KEY is read by isEnabled and written by enable and disable, which
 * also switch the SDK on or off; initialise reapplies the saved flag.
 */
package com.sky.sport.analyticsui.presentation

import android.content.SharedPreferences
import analytics.Analytics
import analytics.AnalyticsSub
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analytics.utils.filterNotNullValues
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.version.domain.AppVersion
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AdobeAnalyticsTracker(
    val sharedPreferences: SharedPreferences,
    val territory: String,
    private val adobeAnalytics: AdobeAnalyticsImpl,
    private val appVersion: AppVersion,
    private val authTokenProvider: AuthTokenProvider,
    private val coroutineDispatcher: CoroutineDispatcher,
) : AdobeAnalyticsTrackerContract {

    override val vendorId = ""

    /**
     * PREFS_KEY is the preference key for the enabled flag. The other strings are sent verbatim,
     * either as the payload's top-level eventType or as the web linkClicks id, depending on which
     * argument of trackMapping the calling method passes them to.
     */
    companion object {
        const val PREFS_KEY = "AdobeAnalytics"

        const val TRACK_PAGE_VIEW_KEY = "Mobile SDK Page View"
        const val TRACK_CLICK_KEY = "Mobile Component Click"
        const val TRACK_IMPRESSION_KEY = "Mobile Component Impression"
        const val TRACK_INTERACTION_KEY = "Mobile SDK Interaction"
        const val TRACK_VIEWED_CLICK_KEY = "Login Prompt Viewed"
        const val TRACK_DISMISS_CLICK_KEY = "Login Prompt Dismissed"
        const val TRACK_SIGN_IN_CLICK_KEY = "Sign In Started"
        const val TRACK_SIGN_UP_CLICK_KEY = "Sign Up Started"
        const val TRACK_CAROUSEL_TILE_CLICKED_KEY = "Carousel tile clicked"
        const val TRACK_RECOMMENDED_TILE_CLICKED_KEY = "recommendedCarouselArticleClicked"
        const val TRACK_PREFERENCES_SAVED_CLICK_KEY = "followable Saved"
        const val TRACK_LOGOUT_CLICK_KEY = "logout"
        const val TRACK_LOGIN_CLICK_KEY = "login"
        const val TRACK_ONBOARDING_SKIP_CLICK_KEY = "skip followables clicked"
        const val TRACK_ENTITLEMENT_VIEWED_CLICK_KEY = "Entitlement Prompt Viewed"
        const val TRACK_ENTITLEMENT_DISMISS_CLICK_KEY = "Entitlement Prompt Dismissed"
        const val TRACK_IN_APP_NOTIFICATION_VIEWED_KEY = "In-App Notification Viewed"
        const val TRACK_IN_APP_NOTIFICATION_CLICKED_KEY = "In-App Notification Clicked"
        const val TRACK_IN_APP_NOTIFICATION_DISMISSED_KEY = "In-App Notification Dismissed"
        const val TRACK_COLOUR_SCHEME_KEY = "Mobile Colour Scheme"
        const val TRACK_SIGN_IN_COMPLETED_KEY = "Sign In Completed"
        const val TRACK_SIGN_UP_COMPLETED_KEY = "Sign Up Completed"
        const val TRACK_ENTITLEMENT_DISMISS_ACTION = "EntitlementModalDismiss"
        const val TRACK_ENTITLEMENT_VIEWED_ACTION = "EntitlementModalViewed"
        const val TRACK_SIGN_UP_COMPLETED_ACTION = "SignUpCompleted"
        const val TRACK_SIGN_IN_COMPLETED_ACTION = "SignInCompleted"

        const val TRACK_DEEP_LINK_ENTRY_KEY = "Deep Link Entry"
        const val TRACK_VIEWED_ACTION = "viewed"
        const val TRACK_DISMISS_ACTION = "dismiss"
        const val TRACK_SIGNUP_ACTION = "SignUp"
        const val TRACK_LOGIN_ACTION = "Login"

        const val TRACK_CONTENT_LIST_KEY = "Mobile SDK Impression"
        const val TRACK_CONTENT_LIST_CLICK_KEY = "content list impression"
        const val TRACK_CLICK_ACTION = "Click"

        const val TRACK_MLT_VIEWED_KEY = "MLT viewed"
        const val TRACK_MLT_CLICKED_KEY = "MLT clicked"
        const val TRACK_MLT_CAROUSEL_ARTICLE_CLICKED_KEY = "MLT carousel article clicked"
        const val TRACK_MLT_CAROUSEL_ARTICLE_CLOSED_KEY = "MLT carousel closed"
    }

    /**
     * Replays the stored flag so the SDK state matches the saved preference. A flag that was never
     * stored reads as false, so the first run ends in disable(), which also writes false.
     */
    override fun initialise() {
        if (isEnabled()) {
            enable()
        } else {
            disable()
        }
    }

    /**
     * Only this method uses trackErrorPageAnalytics instead of trackAction, and only it fills
     * web.errorPageAnalytics.message. Every other caller leaves the message as the default "".
     */
    override suspend fun trackErrorMessage(analytics: Analytics, errorMessage: String) {
        // The login check, the map building and the SDK call all run on the injected dispatcher,
        // and the caller suspends until the SDK call returns.
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackErrorPageAnalytics(
                trackMapping(
                    analytics = analytics,
                    user = AnalyticsUserData(isValid = authTokenProvider.isLoggedInSync()),
                    eventType = TRACK_IMPRESSION_KEY,
                    clickId = "",
                    clickTracking = "",
                    errorMessage = errorMessage,
                    territory = territory
                )
            )
        }
    }

    override suspend fun trackPageView(
        analytics: Analytics,
        clickId: String,
        eventType: String,
    ) {
        // Returns before switching dispatchers when the stored flag is false, so nothing is built
        // or sent. trackDeepLink and trackContentList make the same check.
        if (!isEnabled()) return

        withContext(coroutineDispatcher) {
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    user = AnalyticsUserData(isValid = authTokenProvider.isLoggedInSync()),
                    eventType = eventType,
                    clickId = clickId,
                    clickTracking = "",
                    territory = territory,
                )
            )
        }
    }

    override suspend fun trackRecommendedArticlesButtonViewed(
        analytics: Analytics,
        clickId: String
    ) {
        withContext(coroutineDispatcher) {
            // The click id gets " - viewed" appended. For example, clickId "mlt" is sent as "mlt -
            // viewed" under the page view event type.
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = "$clickId - $TRACK_VIEWED_ACTION",
                    eventType = TRACK_PAGE_VIEW_KEY,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = "",
                )
            )
        }
    }

    override suspend fun trackRecommendedArticlesButtonClicked(
        analytics: Analytics,
        clickId: String
    ) {
        withContext(coroutineDispatcher) {
            // Same event type as the viewed and closed variants, but the click id is passed
            // through with no suffix.
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = clickId,
                    eventType = TRACK_PAGE_VIEW_KEY,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = "",
                )
            )
        }
    }

    override suspend fun trackRecommendedCarouselClosed(
        analytics: Analytics,
        clickId: String
    ) {
        withContext(coroutineDispatcher) {
            // The dismiss suffix is appended, so clickId "mlt" becomes "mlt - dismiss".
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = "$clickId - $TRACK_DISMISS_ACTION",
                    eventType = TRACK_PAGE_VIEW_KEY,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = "",
                )
            )
        }
    }

    override suspend fun trackInAppMessageView(analytics: Analytics) {
        withContext(coroutineDispatcher) {
            // The fixed viewed key is the link click id and TRACK_CLICK_KEY is the event type.
            // notificationsEnabled is hard-set to "1" in the environment block.
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = TRACK_IN_APP_NOTIFICATION_VIEWED_KEY,
                    eventType = TRACK_CLICK_KEY,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = "",
                    notificationsEnabled = "1"
                )
            )
        }
    }

    override suspend fun trackInAppMessageClick(analytics: Analytics, clickTracking: String) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = if (clickTracking.isEmpty()) {
                        TRACK_IN_APP_NOTIFICATION_DISMISSED_KEY
                    } else {
                        TRACK_IN_APP_NOTIFICATION_CLICKED_KEY
                    },
                    eventType = TRACK_CLICK_KEY,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = clickTracking,
                    notificationsEnabled = "1"
                )
            )
        }
    }

    override suspend fun trackPreferencesRailEntityButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
        withContext(coroutineDispatcher) {
            // The caller's clickId becomes the payload's eventType, and the fixed carousel tile
            // key becomes the link click id. trackSportsChipButtonClicked builds the same shape.
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = TRACK_CAROUSEL_TILE_CLICKED_KEY,
                    eventType = clickId,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = clickTracking,
                )
            )
        }
    }

    override suspend fun trackSportsChipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = TRACK_CAROUSEL_TILE_CLICKED_KEY,
                    eventType = clickId,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = clickTracking
                )
            )
        }
    }

    override suspend fun trackOnboardingSkipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
        withContext(coroutineDispatcher) {
            // The caller's clickId becomes the eventType, with the fixed skip key as the link
            // click id.
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = TRACK_ONBOARDING_SKIP_CLICK_KEY,
                    eventType = clickId,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = clickTracking,
                )
            )
        }
    }

    override suspend fun trackColourScheme(colourScheme: String) {
        withContext(coroutineDispatcher) {
            // No Analytics is supplied, so a fresh Analytics() is built. The page, entry and user
            // fields then come from its defaults, and only colourScheme carries caller data.
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = Analytics(),
                    territory = territory,
                    eventType = TRACK_CLICK_KEY,
                    clickId = TRACK_IMPRESSION_KEY,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = "",
                    colourScheme = colourScheme
                )
            )
        }
    }

    override suspend fun trackNotifications(
        analytics: Analytics,
        notificationsEnabled: Boolean,
        deviceModel: String,
        deviceOS: String
    ) {
        withContext(coroutineDispatcher) {
            // Converts the Boolean to the "1"/"0" string the environment block carries. For
            // example, true is sent as notificationsEnabled "1".
            val notificationStatus = if (notificationsEnabled) "1" else "0"
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = TRACK_PAGE_VIEW_KEY,
                    eventType = TRACK_IMPRESSION_KEY,
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync()),
                    clickTracking = "",
                    notificationsEnabled = notificationStatus,
                    deviceModel = deviceModel,
                    deviceOS = deviceOS
                )
            )
        }
    }

    /**
     * This method is not suspend, so the map is built and trackPageView is called on the caller's
     * thread. A null analytics sends nothing.
     */
    override fun sendTrackingPageViewOnPageLoad(analytics: Analytics?) {

        analytics?.let {
            // The only caller of the SDK's trackPageView. clickTracking is not passed, so it
            // defaults to "".
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    eventType = TRACK_PAGE_VIEW_KEY,
                    clickId = TRACK_CONTENT_LIST_CLICK_KEY,
                    user = AnalyticsUserData(isValid = authTokenProvider.isLoggedInSync())
                )
            )
        }
    }

    override suspend fun trackDeepLink(analytics: Analytics) {
        if (!isEnabled()) return

        withContext(coroutineDispatcher) {
            // The deep link key is the link click id. The top-level eventType is left as "".
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    eventType = "",
                    clickId = TRACK_DEEP_LINK_ENTRY_KEY,
                    clickTracking = "",
                    territory = territory,
                    user = AnalyticsUserData(isValid = authTokenProvider.isLoggedInSync())
                )
            )
        }
    }

    override suspend fun trackContentList(analytics: Analytics, clickId: String) {
        if (!isEnabled()) return

        withContext(coroutineDispatcher) {
            // The caller's clickId is the link click id, under the fixed content list impression
            // event type.
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_CONTENT_LIST_KEY,
                    clickId = clickId,
                    clickTracking = "",
                    territory = territory,
                    user = AnalyticsUserData(isValid = authTokenProvider.isLoggedInSync())
                )
            )
        }
    }

    override suspend fun trackFollowablesSaved(analytics: Analytics) {
        withContext(coroutineDispatcher) {
            // The saved-followables key is the link click id and the login key is the eventType.
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = TRACK_PREFERENCES_SAVED_CLICK_KEY,
                    eventType = TRACK_LOGIN_CLICK_KEY,
                    clickTracking = "",
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync())
                )
            )
        }
    }

    override suspend fun trackComponentViewed(
        analytics: Analytics,
        eventType: String,
        clickId: String,
        debugString: String,
    ) {
        withContext(coroutineDispatcher) {

            // The click id and debugString are joined with one space. For example, "hero" and "v2"
            // give "hero v2", and an empty debugString leaves a trailing space: "hero ".
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = "$clickId $debugString",
                    eventType = eventType,
                    clickTracking = "",
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync())
                )
            )
        }
    }

    override suspend fun trackCarouselTileClicked(
        analytics: Analytics,
        clickId: String,
        isRecommendedCarousel: Boolean
    ) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackAction(
                trackMapping(
                    analytics = analytics,
                    territory = territory,
                    clickId = if (isRecommendedCarousel) {
                        TRACK_RECOMMENDED_TILE_CLICKED_KEY
                    } else {
                        TRACK_CAROUSEL_TILE_CLICKED_KEY
                    },
                    eventType = clickId,
                    clickTracking = "",
                    user = AnalyticsUserData(authTokenProvider.isLoggedInSync())
                )
            )
        }
    }

    /**
     * Every payload has the same shape whatever the event: page views, error message, link click,
     * user and environment blocks are always present, and unused string fields are sent as "".
     * Only the pageViews "_welravel" block goes through filterNotNullValues, so null fields are
     * dropped there and nowhere else. The pageViews "value" is always 0 and the linkClicks "value"
     * is always 1.
     */
    private fun trackMapping(
        analytics: Analytics,
        eventType: String,
        clickId: String,
        territory: String,
        clickTracking: String = "",
        errorMessage: String = "",
        user: AnalyticsUserData,
        colourScheme: String = "",
        notificationsEnabled: String = "",
        deviceModel: String = "",
        deviceOS: String = "",
    ): Map<String, Any> {
        // Default arguments mean callers pass only the fields they use. The colourScheme,
        // notificationsEnabled and device values all end up in the environment block.
        return mapOf(
            "eventType" to eventType,
            "web" to mapOf(
                "entry" to mapOf(
                    "trafficOrigin" to analytics.entry.trafficOrigin,
                    "campaign" to analytics.entry.campaign,
                    "link" to analytics.entry.link
                ),
                "webPageDetails" to mapOf(
                    "pageViews" to mapOf(
                        "_welravel" to (
                            mapOf(
                                "followables" to analytics.followables,
                                "contentTitle" to analytics.local.contentTitle,
                                "contentType" to analytics.contentType,
                                "hierarchy1" to analytics.local.hierarchy1,
                                "hierarchy2Group" to analytics.group.hierarchy2,
                                "hierarchy2Local" to analytics.local.hierarchy2,
                                "hierarchy3Group" to analytics.group.hierarchy3,
                                "hierarchy3Local" to analytics.local.hierarchy3,
                                "hierarchy4Group" to analytics.group.hierarchy4,
                                "hierarchy4Local" to analytics.local.hierarchy4,
                                "pageNameGroup" to analytics.group.pageName,
                                "pageNameLocal" to analytics.local.pageName,
                                "previousPageNameGroup" to "TBC",
                                "previousPageNameLocal" to "TBC",
                                "contentID" to analytics.group.contentID,
                                "pageTemplate" to analytics.pageTemplate,
                                "storyType" to analytics.storyType,
                                "articleTags" to analytics.articleTags,
                                "sportCategoryLocal" to analytics.local.sportCategory,
                                "sportCategoryGroup" to analytics.group.sportCategory,
                                "experimentTag" to analytics.group.experimentTag,
                                "linkTrackingGroup" to analytics.group.linkTracking,
                                "linkTrackingLocal" to analytics.local.linkTracking,
                                "calendarDateOffset" to analytics.local.calendarDateOffset,
                                "calendarDateSelected" to analytics.local.calendarDateSelected,
                                "competition" to analytics.local.competition,
                                "eventDetails" to analytics.local.eventDetails,
                                "notifications" to analytics.notifications,
                            )
                        ).filterNotNullValues(),
                        "id" to analytics.local.pageName,
                        "value" to 0
                    )
                ),
                "errorPageAnalytics" to mapOf(
                    "message" to errorMessage
                ),
                "webInteraction" to mapOf(
                    "linkClicks" to mapOf(
                        "_welravel" to mapOf(
                            "contentList" to analytics.contentList,
                            "component" to analytics.component,
                            "clickTracking" to clickTracking
                        ),
                        "id" to clickId,
                        "value" to 1
                    )
                )
            ),
            "_welravel" to mapOf(
                "digitalData" to mapOf(
                    "user" to userData(user, analytics)
                )
            ),
            "environment" to mapOf(
                "_welravel" to mapOf(
                    "appLocality" to territory,
                    "skyappversion" to appVersion.long,
                    "notificationsEnabled" to notificationsEnabled,
                    "colourScheme" to colourScheme
                ),
                "device" to mapOf(
                    "model" to deviceModel
                ),
                "operatingSystem" to deviceOS
            )
        )
    }

    /**
     * Builds an Analytics from plain strings, without a server-supplied one.
     */
    override fun createCustomAnalyticsInfo(
        hierarchy1: String,
        hierarchy2Group: String,
        hierarchy2Local: String,
        hierarchy3: String,
        pageNameGroup: String,
        pageNameLocal: String,
        experimentTag: String,
        linkTracking: String,
    ): Analytics {
        // hierarchy1, hierarchy3 and linkTracking go into both the group and local sub-objects.
        // The group one gets hierarchy2Group, pageNameGroup and experimentTag; the local one gets
        // hierarchy2Local and pageNameLocal. The remaining positional slots, and the first two
        // Analytics arguments, are filled with "".
        return Analytics(
            "",
            "",
            group = AnalyticsSub(
                "", hierarchy1, hierarchy2Group, hierarchy3, "", pageNameGroup, "", "",
                experimentTag = experimentTag,
                linkTracking = linkTracking,
            ),
            local = AnalyticsSub(
                "", hierarchy1, hierarchy2Local, hierarchy3, "", pageNameLocal, "", "",
                linkTracking = linkTracking,
            )
        )
    }

    // Prospect users are reported as logged in; logged-in users without a customer id send no user data
    private fun userData(
        user: AnalyticsUserData,
        analytics: Analytics
    ): Map<String, String> {
        // The branches are checked in order, so the Prospect check wins even when user.isValid is
        // false. For example, customerId "Prospect User" with isValid false still sends
        // loginStatus "true".
        return when {
            analytics.customerId == "Prospect User" -> {
                mapOf(
                    "loginStatus" to "true",
                    "customerStatus" to "Prospect"
                )
            }
            // Any user whose login check failed, and whose id is not the Prospect marker, sends
            // only loginStatus "false". Their customerId and entitlements are not sent.
            !user.isValid -> {
                mapOf(
                    "loginStatus" to "false",
                )
            }
            analytics.customerId.isEmpty() -> {
                mapOf()
            }
            else -> {
                // Only this branch sends the customer id (under "cHash.id") and the entitlements.
                mapOf(
                    "loginStatus" to "true",
                    "cHash.id" to analytics.customerId,
                    "customerStatus" to "Customer",
                    "entitlements" to analytics.entitlements
                )
            }
        }
    }

    /**
     * The flag is stored before the SDK is switched, so isEnabled already reads false while
     * adobeAnalytics.disable() runs.
     */
    override fun disable() {
        setEnabled(false)
        adobeAnalytics.disable()
    }

    /**
     * Mirrors disable(): the flag is stored as true first, then the SDK is enabled.
     */
    override fun enable() {
        setEnabled(true)
        adobeAnalytics.enable()
    }

    /**
     * Defaults to false, so tracking counts as disabled until enable() has stored true.
     */
    override fun isEnabled(): Boolean {
        return sharedPreferences.getBoolean(PREFS_KEY, false)
    }

    /**
     * Shared by enable and disable. The log line records which way the flag is changing.
     */
    private fun setEnabled(enabled: Boolean) {
        Log.d("AdobeAnalyticsTracker $PREFS_KEY - ${if (enabled) "enabling" else "disabling"}")

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A later isEnabled() call therefore already sees the new value.
        sharedPreferences.edit().putBoolean(PREFS_KEY, enabled).apply()
    }

}
