/*
 * Starts the main activity with a config whose second tab is a menu holding a segmented
 * notifications entry. Before the app starts, the graph's NotificationsManager is replaced with an
 * in-memory fake. The test opens the notifications route through the AnalyticsTracker, reads each
 * toggle's state from its content description, and clicks the news toggle through its semantics
 * action. The fake's tag set is both what the screen reads and where the click writes, so the test
 * checks that set afterwards.
 */
package loginandpreferences

import shell.serveJson
import shell.startMain
import shell.waitFor
import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation6.AnalyticsTracker
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sun.net.httpserver.HttpServer
import composeui.texts
import java.net.InetSocketAddress
import navigation.NavigationKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode

/**
 * The notification settings on the shell's nav graph: the route of the config's segmented
 * notifications menu item shows its general and sports toggles, on as the push SDK's tags say;
 * switching one follows its tag once the permission is granted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationSettingsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * These theme strings are pieced together into the tab and menu themes that the navigation
     * block needs.
     */
    private val solid = """{"type":"solid","color":"#000000"}"""
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    private val tabTheme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""
    private val menuTheme = """{"light":{"backgroundColor":$solid,"lineColor":"#CCCCCC"},"dark":{"backgroundColor":$solid,"text":$text}}"""
    /**
     * The screen content is a header with a title and a subtitle, followed by a general group and
     * a sports group. Each entry names its tag and gives the descriptions for its on and off
     * states.
     */
    private val notifications = """
        {"header":{"items":[{"type":"notifications:title","text":"Alerts"},
                            {"type":"notifications:subtitle","text":"Pick what you hear about"}]},
         "body":{"items":[
            {"type":"notifications:general","data":[
               {"text":"Breaking news","tag":"news","contentDescription":{"enabled":"news on","disabled":"news off"}}]},
            {"type":"notifications:sports","text":"Your sports","data":[
               {"text":"Football","tag":"football","contentDescription":{"enabled":"football on","disabled":"football off"}}]}]}}
    """
    private val appConfig = """
        {"allowedWebviewLinkDomains":["example.com"],
         "navigation":{"type":"bottomNav","theme":{"light":$tabTheme,"dark":$tabTheme},"items":[
            {"text":"Home","icon":"home","header":{"type":"logo"},"deeplinkIdentifier":"home",
             "content":{"type":"screen","url":"/home"}},
            {"text":"More","icon":"more","header":{"type":"logo"},"deeplinkIdentifier":"more",
             "content":{"type":"menu","theme":$menuTheme,"items":[
                {"header":"Settings","items":[{"type":"segmentedNotifications","label":"Notifications","content":$notifications}]}]}}]},
         "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
         "openTelemetry":{"sampleRate":0.5},
         "segmentedNotifications":{"defaultTags":["news"]},
         "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
    """

    /** The push SDK's tags as the test sees them. */
    private class PushSdk(val tags: MutableSet<String>) : NotificationsManager {
        override val defaultTags: List<String?>? = null
        override val clearTagsOnUpgradeFromVanguard = false
        override fun initialise(crashReporter: CrashReporter) {}
        override fun enableNotifications(enable: Boolean) {}
        override fun enableAnalytics(enable: Boolean) {}
        override fun addNotificationTag(tag: String) { tags += tag }
        override fun addNotificationTags(tags: Set<String>) { this.tags += tags }
        /**
         * Adds or removes one tag. The batch form below goes through this method for each tag.
         */
        override fun setNotificationTag(tag: String, enabled: Boolean) { if (enabled) tags += tag else tags -= tag }
        /**
         * Here tags is the parameter, which shadows the property, so the loop runs over the given
         * set.
         */
        override fun setNotificationTags(tags: Set<String>, enabled: Boolean) = tags.forEach { setNotificationTag(it, enabled) }
        override fun removeNotificationTag(tag: String) { tags -= tag }
        override fun removeAllNotificationTags() = tags.clear()
        override fun addLoggedInTag() {}
        override fun addLoggedOutTag() {}
        /**
         * Returns a copy, so callers cannot change the fake's set through it.
         */
        override fun tags(): Set<String> = tags.toSet()
        override fun hasNotificationTag(tag: String) = tag in tags
        override fun hasNotificationTags(tags: Set<String>) = this.tags.containsAll(tags)
        /**
         * This call is ignored, so the config's default tags never reach the set. Only the set
         * passed to the constructor counts.
         */
        override fun setSegmentedNotificationsData(clearTagsOnUpgradeFromVanguard: Boolean, defaultTags: List<String?>) {}
        override fun pauseInAppAutomation(paused: Boolean) {}
    }

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theSegmentedNotificationsRouteShowsAndSwitchesTheTags() {
        server.serveJson("/config") { 200 to appConfig }
        // Football starts followed and news does not, so the screen should show football on and
        // news off.
        val push = PushSdk(mutableSetOf("football"))
        // The permission is granted before start, so switching a tag does not wait on a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The extra module binds the fake as the NotificationsManager single, so the screen reads
        // and writes this set.
        val activity = startMain(server) { single<NotificationsManager> { push } }
        waitFor(activity, "More")

        // Navigates on the UI thread by the route key, instead of tapping the menu entry.
        activity.runOnUiThread { GlobalContext.get().get<AnalyticsTracker>().navigateToRoute(NavigationKeys.SEGMENTED_KEY) }
        waitFor(activity, "Breaking news")
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Alerts", "Pick what you hear about", "Breaking news", "Your sports", "Football")))
        // The descriptions carry each toggle's state: the off text for news and the on text for
        // football.
        assertTrue(shown.toString(), shown.containsAll(listOf("news off", "football on")))

        // The switch of the tag named by its description.
        val newsSwitch = composeui.nodes(activity).first { "news off" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        activity.runOnUiThread { newsSwitch.config[SemanticsActions.OnClick].action!!.invoke() }
        waitFor(activity, "news on")
        // The click added news and left football in place.
        assertEquals(setOf("football", "news"), push.tags)
        assertTrue(texts(activity).toString(), "news on" in texts(activity))
    }
}
