/*
 * Each public track method wraps its arguments and this tracker in an event object and passes it
 * to send, which launches it in the tracker's own scope and returns the Job. The launched events
 * can build their maps through buildPayload, whose user block is decided by userData from the auth
 * session at the moment the payload is built. The cast in send is unchecked, so each event object
 * handed to it must be a suspend block with a CoroutineScope receiver.
 */
package app.tracking.events

import analytics.Analytics
import app.auth.AuthSession
import com.sky.sport.analytics.utils.filterNotNullValues
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The Adobe tracker of the picture-in-picture and "more like this" events: each event builds its
 * XDM payload (buildPayload) in a coroutine on dispatchers and hands it to analytics under the
 * event's name. pageName is the page the user is on; every event is reported against it.
 */
class AnalyticsTracker(
    val territory: String,
    @JvmField val analytics: AdobeAnalyticsImpl,
    private val authSession: AuthSession,
    dispatchers: CoroutineDispatcher,
) {
    /**
     * Every event object gets this tracker, so it can read the value at the time its coroutine
     * runs, which can be later than the track call.
     */
    @JvmField
    var pageName: String = ""

    /**
     * The SupervisorJob keeps one failed event from cancelling the scope or other events in
     * flight. Nothing in this class cancels the scope, so it lives as long as the tracker does.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers)

    /**
     * The event object runs as the coroutine's body.
     */
    @Suppress("UNCHECKED_CAST")
    private fun send(event: Any): Job = scope.launch(block = event as suspend CoroutineScope.() -> Unit)

    /**
     * Each track method returns the launched Job, so a caller can join or cancel it. The three Pip
     * methods also pass on the timestamp.
     */
    fun trackPipStarted(content: Analytics, timestamp: Long): Job =
        send(TrackPipStarted(this, content, timestamp, null))

    fun trackPipEnded(content: Analytics, timestamp: Long): Job =
        send(TrackPipEnded(this, content, timestamp, null))

    fun trackPipStreamRestored(content: Analytics, timestamp: Long): Job =
        send(TrackPipStreamRestored(this, content, timestamp, null))

    /**
     * The preferences-rail, chip and recommended-articles events accept null content.
     */
    fun trackPreferencesRailEntityButtonClicked(content: Analytics?, entityName: String, entityId: String): Job =
        send(TrackPreferencesRailEntityButtonClicked(this, content, entityName, entityId, null))

    fun trackSportsChipButtonClicked(content: Analytics?, sportName: String): Job =
        send(TrackSportsChipButtonClicked(this, content, sportName, null))

    fun trackRecommendedArticlesButtonViewed(content: Analytics?): Job =
        send(TrackRecommendedArticlesButtonViewed(this, content, null))

    fun trackRecommendedArticlesButtonClicked(content: Analytics?): Job =
        send(TrackRecommendedArticlesButtonClicked(this, content, null))

    /**
     * Unlike its recommended-article siblings, the carousel-closed event requires non-null
     * content.
     */
    fun trackRecommendedCarouselClosed(content: Analytics): Job =
        send(TrackRecommendedCarouselClosed(this, content, null))

    /**
     * The XDM payload of one event: the page (content's page fields, reported under pageName), the
     * link click (clickId with clickTracking), the user (login status from authSession, customer
     * id and entitlements from content) and the environment (territory, device). A timestamp of 0
     * means none was given, and the payload then carries none.
     */
    fun buildPayload(
        content: Analytics,
        eventType: String,
        clickId: String,
        pageName: String,
        clickTracking: String? = null,
        errorMessage: String? = null,
        colourScheme: String? = null,
        notificationsEnabled: String? = null,
        deviceModel: String? = null,
        deviceOS: String? = null,
        timestamp: Long = 0L,
    ): Map<String, Any> {
        // filterNotNullValues prunes only the page-view fields, so a null there drops its key.
        // Every optional string argument becomes "" through orEmpty. For example, a null
        // errorMessage still sends message "". Page views carry value 0 and the link click value
        // 1.
        val payload = mutableMapOf<String, Any>(
            "eventType" to eventType,
            "web" to mapOf(
                "entry" to mapOf(
                    "trafficOrigin" to content.entry.trafficOrigin,
                    "campaign" to content.entry.campaign,
                    "link" to content.entry.link,
                ),
                "webPageDetails" to mapOf(
                    "pageViews" to mapOf(
                        "_welravel" to mapOf(
                            "followables" to content.followables,
                            "contentTitle" to content.local.contentTitle,
                            "contentType" to content.contentType,
                            "hierarchy1" to content.local.hierarchy1,
                            "hierarchy2Group" to content.group.hierarchy2,
                            "hierarchy2Local" to content.local.hierarchy2,
                            "hierarchy3Group" to content.group.hierarchy3,
                            "hierarchy3Local" to content.local.hierarchy3,
                            "pageNameGroup" to content.group.pageName,
                            "pageNameLocal" to content.local.pageName,
                            "contentID" to content.group.contentID,
                            "pageTemplate" to content.pageTemplate,
                            "sportCategoryLocal" to content.local.sportCategory,
                            "eventDetails" to content.local.eventDetails,
                        ).filterNotNullValues(),
                        "id" to pageName,
                        "value" to 0,
                    ),
                ),
                "errorPageAnalytics" to mapOf("message" to errorMessage.orEmpty()),
                "webInteraction" to mapOf(
                    "linkClicks" to mapOf(
                        "_welravel" to mapOf(
                            "contentList" to content.contentList,
                            "component" to content.component,
                            "clickTracking" to clickTracking.orEmpty(),
                        ),
                        "id" to clickId,
                        "value" to 1,
                    ),
                ),
            ),
            "_welravel" to mapOf("digitalData" to mapOf("user" to userData(content))),
            "environment" to mapOf(
                "_welravel" to mapOf(
                    "appLocality" to territory,
                    "notificationsEnabled" to notificationsEnabled.orEmpty(),
                    "colourScheme" to colourScheme.orEmpty(),
                ),
                "device" to mapOf("model" to deviceModel.orEmpty()),
                "operatingSystem" to deviceOS.orEmpty(),
            ),
        )
        // The timestamp is written as ISO-8601 text in UTC. 0 leaves the key out, while any other
        // value, negative included, is kept.
        if (timestamp != 0L) payload["timestamp"] = java.time.Instant.ofEpochMilli(timestamp).toString()
        // The map is mutable underneath but is handed back typed as a read-only Map.
        return payload
    }

    // A signed-out user sends only the login status; a signed-in one with no customer id sends nothing.
    private fun userData(content: Analytics): Map<String, String> = when {
        // Login is checked before the customer id, so a signed-out user with a stored customer id
        // still sends only loginStatus "false".
        !authSession.isLoggedInNow() -> mapOf("loginStatus" to "false")
        // An empty customerId while signed in sends an empty user map, so loginStatus is absent
        // rather than "true".
        content.customerId.isEmpty() -> emptyMap()
        else -> mapOf(
            "loginStatus" to "true",
            "cHash.id" to content.customerId,
            "entitlements" to content.entitlements,
        )
    }
}
