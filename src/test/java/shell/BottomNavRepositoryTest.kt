/*
 * Checks that the bottom-nav repository returns the items of the config it was initialised with,
 * and that reading before any config gives an empty list and reports one exception. The fake crash
 * reporter collects every recorded throwable, so each test can count the reports. The config is a
 * JSON string decoded with the shared navigation Json and cast to BottomNav.
 */
package shell

import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.domain.BottomNavRepositoryImpl
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shell's bottom navigation holds the items of the navigation config it was given. */
class BottomNavRepositoryTest {
    /**
     * Filled only by recordException. JUnit makes a new instance for each test method, so each
     * test starts with an empty list.
     */
    private val recorded = mutableListOf<Throwable>()
    private val crashReporter = object : CrashReporter {
        override val vendorId = "test"
        override fun isEnabled() = true
        override fun enable() {}
        override fun disable() {}
        override fun initialise() {}
        override fun recordException(throwable: Throwable) { recorded += throwable }
        override fun recordLog(msg: String) {}
    }

    /**
     * These helpers build the theme JSON a bottomNav node needs, so the config below stays short.
     */
    private fun solid(c: String) = """{"type":"solid","color":"$c"}"""
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    private fun theme(c: String) =
        """{"backgroundColor":${solid(c)},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""

    /**
     * There are two screen items, Home then Scores, and the first test expects their texts in that
     * order.
     */
    private val config = """
        {"type":"bottomNav","theme":{"light":${theme("#FFFFFF")},"dark":${theme("#000000")}},"items":[
          {"text":"Home","icon":"home","header":{"type":"logo"},"content":{"type":"screen","url":"/home"}},
          {"text":"Scores","icon":"scores","header":{"type":"logo"},"content":{"type":"screen","url":"/scores"}}]}
    """

    @Test
    fun itemsComeFromTheGivenConfig() {
        val repository = BottomNavRepositoryImpl(crashReporter)
        // The cast throws ClassCastException if the decoded root node is not a BottomNav.
        repository.initBottomNav(navJson.decodeFromString(NavNode.serializer(), config) as BottomNav)
        assertEquals(listOf("Home", "Scores"), repository.getBottomNavItems().map { it.text })
        // A successful read after initBottomNav reports nothing.
        assertTrue(recorded.isEmpty())
    }

    @Test
    fun itemsReadBeforeTheConfigAreEmptyAndReported() {
        val repository = BottomNavRepositoryImpl(crashReporter)
        assertTrue(repository.getBottomNavItems().isEmpty())
        // Exactly one exception is reported for the single read made before initBottomNav.
        assertEquals(1, recorded.size)
    }
}
