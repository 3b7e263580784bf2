/*
 * Runs DispatchLambda(kind).invoke against a Koin Module or a LocalDate format builder, depending
 * on kind. Kind 11 gives factory stores, kind 13 gives the player state holder and debounce
 * handler, and kind 3 gives the day format. Each Koin test uses its own koinApplication built from
 * that single module.
 */
package videoplayback

import app.debounce.DebounceHandler
import app.player.flow.DispatchLambda
import app.player.session.PlayerStateHolder
import app.session.SessionStore
import app.survey2.LicenseStore
import app.survey2.PlayerStore
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import player.session.PlayerControlsParams

/** The player flow's lambdas: the survey and player-state Koin module bodies, and the day format. */
class PlayerDispatchLambdaTest {
    @After fun stop() { stopKoin() }

    /**
     * Creates an empty Module and lets the lambda add its definitions to it.
     */
    private fun module(kind: Int) = Module().also { DispatchLambda(kind).invoke(it) }

    @Test
    fun theSurveyModuleGivesNewStoresEachTime() {
        val koin = koinApplication { modules(module(11)) }.koin
        // Each pair of gets gives different instances, so all three stores are factories.
        assertNotSame(koin.get<PlayerStore>(), koin.get<PlayerStore>())
        assertNotSame(koin.get<LicenseStore>(), koin.get<LicenseStore>())
        assertNotSame(koin.get<SessionStore>(), koin.get<SessionStore>())
    }

    @Test
    fun thePlayerModuleHoldsTheControlsOfThePlayerShown() {
        val params = PlayerControlsParams({}, {}, {}, {}, {}, true, {}, true, false, {}, { _, _ -> })
        val koin = koinApplication { modules(module(13)) }.koin
        // The first get supplies params and creates the holder.
        val holder = koin.get<PlayerStateHolder> { parametersOf(params) }
        assertSame(params, holder.controlsParams)
        // A later get without parameters returns the same holder, so the definition keeps one
        // instance and the first parameters fix its params.
        assertSame(holder, koin.get<PlayerStateHolder>())
        val calls = mutableListOf<Any?>()
        // The parameters are the callback and then two flags. The handler comes back with leading
        // true, trailing false and a wait of 20.
        val debounce = koin.get<DebounceHandler> { parametersOf({ x: Any? -> calls += x }, true, false) }
        assertEquals(listOf(true, false, 20), listOf(debounce.leading, debounce.trailing, debounce.waitMillis))
    }

    @Test
    fun theDayFormatIsYearMonthDay() {
        // The builder receiver is passed to kind 3, which appends the format's fields.
        val format = LocalDate.Format { DispatchLambda(3).invoke(this) }
        assertEquals("2026-12-16", format.format(LocalDate(2026, 12, 16)))
        // Month and day are zero-padded both ways: January 5 parses from "2026-01-05".
        assertEquals(LocalDate(2026, 1, 5), format.parse("2026-01-05"))
    }
}
