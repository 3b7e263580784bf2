/*
 * Checks three more StateCollector variants, each built with different arguments. The first passes
 * every ConfigState on and sets ContentViewModel.isDataChanged by comparing a Success value with
 * displayedData. The second replaces an EventScreen's components with what ScreenMapper gives for
 * its sections. The third watches subscriber counts and sends START only the first time a count
 * turns positive.
 */
package videoplayback

import app.content.ContentViewModel
import app.player.flow.StateCollector
import app.screen.ScreenMapper
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import com.sky.sports.events.domain.DataSections
import com.sky.sports.events.domain.EventScreen
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sport.common.domain.ConfigState
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/** The content and event-screen result collectors, and START sent once on the first subscriber. */
class StateCollectorResultsTest {
    /**
     * Keeps every emitted value in order, so tests can check what the collector passes on.
     */
    private class Sink : FlowCollector<Any?> {
        val values = mutableListOf<Any?>()
        override suspend fun emit(value: Any?) { values += value }
    }

    /**
     * Returns the given models whatever it is asked to map, so each test fixes the mapped rows.
     */
    private fun mapperGiving(models: List<Any>) = object : ScreenMapper {
        override fun map(items: List<Any>, type: KClass<*>): List<Any> = models
    }

    @Test
    fun aNewSuccessMarksTheContentChangedAndAnErrorClearsIt() = runBlocking {
        val model = ContentViewModel().apply { displayedData.value = "old" }
        val sink = Sink()
        val collector = StateCollector(1, sink, model)

        // displayedData is "old", so "new" counts as changed; the following Success of "old" sets
        // the flag back to false.
        collector.emit(ConfigState.Success("new"))
        assertTrue(model.isDataChanged.value)
        collector.emit(ConfigState.Success("old"))
        assertFalse(model.isDataChanged.value)
        collector.emit(ConfigState.Success("new"))
        // Error clears the flag even after a changed Success, and every state, Error included,
        // still reaches the sink, giving four values.
        collector.emit(ConfigState.Error("offline"))
        assertFalse(model.isDataChanged.value)
        assertEquals(4, sink.values.size)
    }

    @Test
    fun theMappedSectionsMoveIntoComponents() = runBlocking {
        val rows = listOf(UiModels.DateEventTitle("Sat 1 June"), Component.Unknown("x"))
        val content = listOf(UiModels.DateEventTitle("Sat 1 June"), Component.EntityPlaceholder())
        val sink = Sink()
        // One titled section; what the mapper returns for it decides the components.
        val screen = EventScreen(dataSections = listOf(DataSections(title = "Sat 1 June")))

        StateCollector(2, sink, mapperGiving(rows)).emit(ConfigState.Success(screen))
        StateCollector(2, sink, mapperGiving(content)).emit(ConfigState.Success(screen))
        StateCollector(2, sink, mapperGiving(listOf(Component.Unknown("z")))).emit(ConfigState.Success(screen))
        // Loading passes straight through, with no mapping.
        StateCollector(2, sink, mapperGiving(rows)).emit(ConfigState.Loading)

        // Titles with nothing but unknown rows give no components; any content keeps the list; no title keeps it too.
        assertEquals(ConfigState.Success(EventScreen(emptyList(), emptyList())), sink.values[0])
        assertEquals(ConfigState.Success(EventScreen(emptyList(), content)), sink.values[1])
        assertEquals(ConfigState.Success(EventScreen(emptyList(), listOf(Component.Unknown("z")))), sink.values[2])
        assertEquals(ConfigState.Loading, sink.values[3])
    }

    @Test
    fun startGoesOutOnceOnTheFirstPositiveCount() = runBlocking {
        val commands = mutableListOf<SharingCommand>()
        // The BooleanRef remembers whether START has already gone out; each SharingCommand sent is
        // recorded.
        val collector = StateCollector(12, Ref.BooleanRef(), FlowCollector<SharingCommand> { commands += it })

        // For counts 0, 1, 2, 0, 3, START goes out on the first 1 only; later positive counts,
        // even after a drop to 0, send nothing more.
        flowOf(0, 1, 2, 0, 3).collect(collector)

        assertEquals(listOf(SharingCommand.START), commands)
    }
}
