/*
 * Feeds a sequence of ConfigState values through SoldaVanCollector, with a SoldaVanMonitor that
 * logs into a list. Loading, Error and a Success with no Unknown items log nothing. The Success
 * holding two Unknown items logs the message once, not once per item.
 */
package videoplayback

import app.logging.ErrorLogger
import app.soldavan.SoldaVanContent
import app.soldavan.Unknown
import app.streams.SoldaVanCollector
import app.streams.SoldaVanMonitor
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import sport.common.domain.ConfigState

/** The stream selector's monitor reports a loaded list with an unknown item type once; errors and known lists report nothing. */
class SoldaVanCollectorTest {
    private val logged = mutableListOf<String>()
    /**
     * Only log records anything; recordError and the rest do nothing, so logged holds exactly the
     * messages the monitor logs.
     */
    private val logger = object : ErrorLogger {
        override fun log(msg: String) { logged += msg }
        override fun recordError(throwable: Throwable) {}
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun anUnknownItemTypeIsReportedOncePerLoadedList() = runBlocking {
        val withUnknowns = SoldaVanContent(items = listOf(Unknown("carousel"), Unknown("banner")))
        val known = SoldaVanContent(items = emptyList())
        // Cast to a suspend function of one value so onEach can call it for every state.
        val collector = SoldaVanCollector(SoldaVanMonitor(logger), null) as suspend (Any?) -> Unit

        flowOf<ConfigState<SoldaVanContent>>(ConfigState.Loading, ConfigState.Success(known), ConfigState.Error("offline"), ConfigState.Success(withUnknowns))
            .onEach(collector).collect()

        // One entry for two Unknown items shows the report is made per list.
        assertEquals(listOf("Unknown stream selector item type"), logged)
    }
}
