/*
 * Shared fixtures for the event-centre tests. They provide a Json that decodes the content kinds
 * an event centre holds, a four-tab top-nav JSON, fakes that record page views and errors, and a
 * builder for an EventCentreUseCase whose cached view state carries a given content. eventCentre
 * parses the content string with the same Json it hands the use case, so tabs later decode against
 * the registered subclasses. PageViews and Errors keep only what the tests assert on and ignore
 * every other call.
 */
package shell

import analytics.Analytics
import app.navigation4.Content
import app.navigation4.SoldaVanScreen
import app.navigation4.TimelineScreen
import app.navigation4.TopNav
import app.navigation4.WebLink
import app.tracking.events.AnalyticsContract
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import sport.common.domain.Color2
import sport.common.domain.SolidBackgroundColor
import viewstate.WelvaZoViewState

/** The Json the event centre's tab bar is read with: the navigation kinds an event centre holds. */
val eventCentreJson = Json {
    // Color2 is registered both polymorphically, with SolidBackgroundColor as its only subclass,
    // and as a contextual serializer.
    serializersModule = SerializersModule {
        polymorphic(Color2::class) { subclass(SolidBackgroundColor::class) }
        contextual(Color2::class, Color2.serializer())
        // Only these four Content subclasses are registered, so content of any other kind fails to
        // decode with this Json.
        polymorphic(Content::class) {
            subclass(TopNav::class)
            subclass(TimelineScreen::class)
            subclass(SoldaVanScreen::class)
            subclass(WebLink::class)
        }
    }
    // Keys the classes do not declare are skipped instead of making decoding fail.
    ignoreUnknownKeys = true
}

/**
 * In this top-nav theme the light part has a background and a line colour, and the dark part has a
 * background only. In eventTabs, only Timeline carries analytics, only Streams and Guide carry
 * identifiers, and EventCentreRouteTest replaces the timeline url verbatim, so that string must
 * stay as it is.
 */
private const val themes =
    """{"light":{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"lineColor":"#CCCCCC"},"dark":{"backgroundColor":{"type":"solid","color":"#000000"}}}"""

/** An event centre's tabs: a timeline, live streams, a web link with an identifier and one without. */
const val eventTabs = """
    {"type":"topNav","theme":$themes,"items":[
      {"text":"Timeline","content":{"type":"timelineScreen","url":"http://127.0.0.1/timeline"},"analytics":{}},
      {"text":"Streams","content":{"type":"soldaVanScreen","url":"https://example.com/streams"},"deeplinkIdentifier":"ec-streams"},
      {"text":"Guide","content":{"type":"externalWebview","url":"https://example.com/guide"},"deeplinkIdentifier":"ec-guide"},
      {"text":"Notes","content":{"type":"externalWebview","url":"https://example.com/notes"}}]}
"""

/** Records the page views sent. */
class PageViews : AnalyticsContract {
    /**
     * Null analytics are kept too, so the size counts every trackPageView call.
     */
    val pages = mutableListOf<Analytics?>()
    override fun track(action: String, analytics: Analytics?) {}
    override fun track(analytics: Analytics?) {}
    override fun trackEvent(action: String, analytics: Analytics?) {}
    override fun trackAction(clickTracking: String, analytics: Analytics?) {}
    override fun trackLinkClick(clickTracking: String, analytics: Analytics?) {}
    /**
     * This is the only member that records anything; tests count or compare the page views it
     * collects.
     */
    override fun trackPageView(analytics: Analytics?) { pages += analytics }
}

/** The use case of an event centre opened by a link whose content is [content]. */
fun eventCentre(content: String?, pageViews: PageViews = PageViews()): EventCentreUseCase =
    EventCentreUseCase(eventCentreJson, pageViews).apply {
        // The cache is set after construction, and topNav, deeplinkFor and defaultValue read the
        // tabs from its content. A null content string leaves content null, which
        // EventCentreUseCaseTest treats as an event centre with no tabs.
        cache = WelvaZoViewState(
            title = "Grand Prix", channelId = "ch1", channelName = "Main Event", convivaProfileId = null,
            theme = null, content = content?.let { eventCentreJson.parseToJsonElement(it) },
            pipInternalEnabled = true, pipExternalEnabled = false, analytics = null,
        )
    }

/** An error logger that keeps what it is given. */
class Errors : app.logging.ErrorLogger {
    /**
     * Only throwables passed to recordError land here. Log messages are dropped.
     */
    val logged = mutableListOf<Throwable>()
    override fun log(msg: String) {}
    override fun recordError(throwable: Throwable) { logged += throwable }
    override fun enable() {}
    override fun disable() {}
    override fun restore() {}
    override val isEnabled: Boolean = true
}

/** An app config whose navigation is a forced upgrade. */
val forceUpgradeConfig = """
    {"allowedWebviewLinkDomains":["example.com"],
     "navigation":{"type":"forceUpgrade","title":{"text":"Update needed"},"body":{"text":"Please update"},
                   "actions":[{"type":"actionlink","text":"Update","url":"https://example.com/store"}]},
     "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
     "openTelemetry":{"sampleRate":0.5},
     "segmentedNotifications":{"defaultTags":["news"]},
     "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
"""
