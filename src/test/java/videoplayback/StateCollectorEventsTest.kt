/*
 * Covers three StateCollector variants, chosen by constructor arguments. The first shifts Draw
 * positions by an OffsetState and keeps the press in offset.mapped, so a later Reset names the
 * shifted press. The second reports a form's display once inputs are shown, dispatches
 * FormDisplayed and cancels its scope. The third keeps the first value the predicate accepts and
 * ends collection by throwing a non-local return exception.
 */
package videoplayback

import app.core3.KeyEvent2
import app.flow.internal.KotlinNonLocalReturnException
import app.forms.controller.FormController
import app.forms.controller.FormDisplayed
import app.forms.controller.FormStateStore
import app.forms.model.FormSnapshot
import app.forms.reporting.FormDisplayEvent
import app.player.flow.StateCollector
import app.render.RenderEvent
import app.render.offset.OffsetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

/** The collector's event cases: presses shifted by an offset, a form's display reported once, the first match. */
@RunWith(RobolectricTestRunner::class)
class StateCollectorEventsTest {
    @After fun stop() { stopKoin() }

    @Test
    fun pressesAreShiftedAndTheirReleaseRefersToTheShiftedPress() = runBlocking {
        val out = mutableListOf<RenderEvent>()
        // Offset of (10, 20): a press at (1, 2) comes out at (11, 22).
        val offset = OffsetState(KeyEvent2.of(10f, 20f))
        // Events the collector passes on are appended to out in order.
        val collector = StateCollector(6, FlowCollector<RenderEvent> { out += it }, offset)
        val press = RenderEvent.Draw(KeyEvent2.of(1f, 2f))

        collector.emit(press)
        // The Reset is looked up in offset.mapped, which maps it to the shifted press.
        collector.emit(RenderEvent.Reset(press))
        collector.emit(RenderEvent.Clear(press))

        val shifted = out[0] as RenderEvent.Draw
        assertEquals(11f, KeyEvent2.xOf(shifted.position))
        assertEquals(22f, KeyEvent2.yOf(shifted.position))
        assertSame(shifted, (out[1] as RenderEvent.Reset).draw)
        // The entry went with the Reset, so the later Clear passes on the original press.
        assertSame(press, (out[2] as RenderEvent.Clear).draw)
        assertTrue(offset.mapped.isEmpty())
    }

    @Test
    fun aFormsDisplayIsReportedOnceAndEndsTheCollection() = runBlocking {
        // FormStateStore records dispatched actions and the reporter records reports; the asserts
        // read both.
        val form = FormController(FormStateStore(null), environment = "env")
        val scope = CoroutineScope(Job())
        val collector = StateCollector(8, form, scope)

        // An empty displayedInputs set does not count as a display, so nothing is reported yet.
        collector.emit(FormSnapshot("f1", "form", displayedInputs = emptySet()))
        assertTrue(form.reporting.reporter.reports.isEmpty())
        collector.emit(FormSnapshot("f1", "form", displayedInputs = setOf("email")))

        val (event, _) = form.reporting.reporter.reports.single()
        assertEquals(setOf("email"), (event as FormDisplayEvent).formInfo.displayedInputs)
        assertEquals(listOf<Any>(FormDisplayed), form.formState.dispatched)
        // The scope's Job is cancelled after the report, so the collection does not go on to
        // report again.
        assertFalse(scope.coroutineContext[Job]!!.isActive)
    }

    @Test
    fun theFirstAcceptedValueIsKeptAndEndsTheCollection() = runBlocking {
        val found = Ref.ObjectRef<Any?>()
        val seen = mutableListOf<Any?>()
        // The predicate records each value and accepts any value above 1; found receives the
        // accepted one.
        val collector = StateCollector({ value: Any? -> seen += value; (value as Int) > 1 }, found)

        // ended is true only if the thrown KotlinNonLocalReturnException names this collector as
        // its owner.
        val ended = try { flowOf(1, 2, 3).collect(collector); false } catch (e: KotlinNonLocalReturnException) { e.owner === collector }

        assertTrue(ended)
        assertEquals(2, found.element)
        // 3 was never seen, so collection stopped at 2.
        assertEquals(listOf<Any?>(1, 2), seen)
    }
}
