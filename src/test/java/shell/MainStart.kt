package shell

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.activity.ComponentActivity
import com.sky.sport.di.baseUrl
import com.sky.sport.group.MainActivity
import com.sun.net.httpserver.HttpServer
import composeui.advance
import composeui.texts
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows

/** Test helper: answers [path] on this server with the JSON reply (status to body) that [reply] gives. */
fun HttpServer.serveJson(path: String, reply: () -> Pair<Int, String>) {
    createContext(path) { exchange ->
        val (status, body) = reply()
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/** Answers /config with an app config over [navigation] (the consent, telemetry and push parts the start reads;
 * [sampleRate] the share of sessions traced). */
fun HttpServer.serveConfig(navigation: String, sampleRate: Double = 0.5) = serveJson("/config") {
    200 to """{"allowedWebviewLinkDomains":["example.com"],"navigation":$navigation,
      "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
      "openTelemetry":{"sampleRate":$sampleRate},"segmentedNotifications":{"defaultTags":["news"]},
      "airship":{"appKey":"k","appSecret":"s","inProduction":false}}"""
}

/** Serves a config whose one bottom item, Video, is a screen link to this server's /screens/video. */
fun HttpServer.serveVideoScreenConfig(sampleRate: Double = 0.5) {
    val screenUrl = "http://127.0.0.1:${address.port}/screens/video"
    serveConfig(DeepLinkRouterTest().config.replace(""""url":"/video"""", """"url":"$screenUrl"""")
        .replace(Regex("""\{"text":"Home".*?"text":"Video""", RegexOption.DOT_MATCHES_ALL), """{"text":"Video"""), sampleRate)
}

/** Starts [server], points the start's config url setting at its /config, loads [extra] and starts MainActivity. */
fun startMain(server: HttpServer, extra: Module.() -> Unit = {}): MainActivity {
    server.start()
    loadKoinModules(module {
        single(baseUrl) { "http://127.0.0.1:${server.address.port}/config" }
        extra()
    })
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Lets the main looper run until [done] holds (requests are answered off it; up to 20 s on a loaded machine). */
fun waitUntil(done: () -> Boolean): Boolean {
    repeat(800) {
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        advance(32)
        if (done()) return true
        Thread.sleep(25)
    }
    return done()
}

fun waitFor(activity: ComponentActivity, text: String) {
    waitUntil { text in texts(activity) }
}

/**
 * Runs the Compose roots' measure and layout pass under [view] (Robolectric draws no frame that would run it), then
 * the tasks it queued (the apply of states written in the pass: a test that ends with them queued would drop them,
 * and the next one would see no state change applied).
 */
fun layOut(view: View) {
    fun pass(v: View) {
        if (v is RootForTest) v.measureAndLayoutForTest()
        else if (v is ViewGroup) (0 until v.childCount).forEach { pass(v.getChildAt(it)) }
    }
    pass(view)
    Shadows.shadowOf(Looper.getMainLooper()).idle()
}
