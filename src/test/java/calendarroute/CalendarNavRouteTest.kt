/*
 * Serves the app config and every screen from one local HttpServer on a free port, then drives
 * MainActivity under Robolectric with native graphics. The server answers any path with one tile
 * whose title ends in the path's last segment. The text on screen therefore shows which
 * placeholder value the app filled in, and every requested path is also logged. Loading is
 * asynchronous, so each check polls through waitUntil and re-lays out the window before reading
 * texts.
 */
package calendarroute

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveConfig
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.nodes
import composeui.texts
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * calendarNav routes from MainActivity (config and screens on 127.0.0.1): the daily one shows the days with today
 * selected over the screen loaded for today's date, and a tapped day loads and shows its own; the monthly one shows
 * the months with the current one selected over the screen loaded for its start date, and a tapped month loads its own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarNavRouteTest {
    /**
     * Port 0 asks for any free port, and the real port is read back from server.address when the
     * URLs are built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Request paths seen by the server; the handler adds to the list while holding its lock.
     */
    private val asked = mutableListOf<String>()

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun calendarRoutesDrawTheirSelectorOverTheContentOfTheSelectedDayOrMonth() {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            synchronized(asked) { asked += path }
            // For a path ending in a date the tile title becomes "Games of" plus that date, which
            // the assertions look for.
            val body = """{"components":[{"type":"tile","title":"Games of ${path.substringAfterLast('/')}","link":{"type":"weblink","url":"http://127.0.0.1/x"}}]}"""
                .toByteArray()
            // The content length is the byte count of the encoded body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val base = "http://127.0.0.1:${server.address.port}"
        fun item(name: String, style: String, url: String) =
            """{"text":"$name","icon":"home","header":{"type":"logo"},"content":{"type":"calendarNav","style":"$style","content":{"type":"screen","url":"$base$url"}}}"""
        val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
        val theme = """{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""
        // Fixtures uses the daily style with {date}, Results the monthly style with {startDate};
        // the first item is the one shown at start.
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[${item("Fixtures", "dailyCompact", "/fixtures/{date}")},${item("Results", "monthlyCompact", "/results/{startDate}")}]}""")
        val activity = startMain(server)
        // Lays out again on each poll so new composition reaches the node tree, then checks that
        // every wanted text is present.
        fun shows(vararg text: String) = waitUntil { layOut(activity.window.decorView); texts(activity).containsAll(text.toList()) }
        // Selected nodes hold no text themselves, so the texts of their children are collected:
        // weekday and day number for a day, the label for a month, and the bottom item's name.
        fun selected() = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
            .flatMap { n -> n.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }

        // The real clock is used because the app picks today's date itself.
        val today = LocalDate.now()
        assertTrue(texts(activity).toString(), shows("Games of $today"))
        // The selected nodes: today's day and the bottom item.
        assertEquals(listOf(today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH), "${today.dayOfMonth}", "Fixtures"), selected())
        val tomorrow = today.plusDays(1)
        click(activity, "${tomorrow.dayOfMonth}")
        assertTrue(texts(activity).toString(), shows("Games of $tomorrow"))
        // The server must have been asked for tomorrow's path, not just shown a matching title.
        assertTrue(asked.toString(), "/fixtures/$tomorrow" in asked)

        click(activity, "Results")
        val month = YearMonth.now()
        fun label(m: YearMonth) = "${m.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${m.year}"
        // The monthly route starts on the current month and fills {startDate} with that month's
        // first day.
        assertTrue(texts(activity).toString(), shows("Games of ${month.atDay(1)}"))
        assertEquals(listOf(label(month), "Results"), selected())
        // label builds the English full month name and year, which is how the month row names its
        // entries.
        click(activity, label(month.plusMonths(1)))
        assertTrue(texts(activity).toString(), shows("Games of ${month.plusMonths(1).atDay(1)}"))
    }
}
