/*
 * Resolves parts of AgnosticControlsDefaults.defaultControls in a private koinApplication, not the
 * global context. Parameters come from ProviderBundle for kinds 0, 1 and 2, and the test checks
 * that each part is tied to the same PlayerControlsParams. The debounce handler's callback is the
 * params' watch-live lambda. The session and state holder keep params by identity, and the state
 * holder is built fresh on each get. AgnosticControlsProvider, for kinds 0, 2 and 3, returns lists
 * built from the params' named dependencies in a fixed order.
 */
package videoplayback

import app.controls.AgnosticControlsDefaults
import app.controls.AgnosticControlsParameters
import app.controls.AgnosticControlsProvider
import app.debounce.DebounceHandler
import app.player.session.PlayerSession
import app.player.session.PlayerStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.koinApplication
import player.session.PlayerControlsParams
import player.session.ProviderBundle

/** The player controls' Koin wiring: the default controls module built from the bundles of the controls parameters. */
class PlayerControlsKoinTest {
    private val watchLive = mutableListOf<Any?>()
    /**
     * The fourth lambda records into watchLive, which shows that the debounce callback below is
     * this one.
     */
    private val params = PlayerControlsParams({}, {}, {}, { watchLive += it }, {}, true, {}, true, false, {}, { _, _ -> },
        primaryDependency = "primary", secondaryDependency = "secondary", auxiliaryDependency = "auxiliary")

    /**
     * Wraps ProviderBundle's result as a ParametersHolder supplier, which is the form Koin's get
     * expects. The cast fails if a kind yields something else.
     */
    private fun bundle(kind: Int): () -> ParametersHolder = { ProviderBundle(params, kind).invoke() as ParametersHolder }

    @Test
    fun theDefaultControlsBuildEachPieceFromItsBundle() {
        val koin = koinApplication { modules(AgnosticControlsDefaults.defaultControls) }.koin
        val debounce = koin.get<DebounceHandler>(parameters = bundle(0))
        // The controls are enabled and captions off, so the first call runs at once and the last does not.
        assertEquals(listOf(true, false, 20), listOf(debounce.leading, debounce.trailing, debounce.waitMillis))
        // With leading true, the first call runs at once, so "live" reaches watchLive without
        // advancing any time.
        debounce.callback("live")
        assertEquals(listOf<Any?>("live"), watchLive)
        // Kind 1 builds a PlayerSession whose streamingStateManager is the params object itself.
        assertSame(params, koin.get<PlayerSession>(parameters = bundle(1)).streamingStateManager)
        val holder = koin.get<PlayerStateHolder>(parameters = bundle(2))
        assertSame(params, holder.controlsParams)
        // Two gets with the same bundle give different holders, so the definition is a factory.
        assertNotSame(holder, koin.get<PlayerStateHolder>(parameters = bundle(2)))
    }

    @Test
    fun theLatencyControlsGetTheSecondaryDependencyFirst() {
        val controls = AgnosticControlsParameters(params)
        assertEquals(listOf("primary"), AgnosticControlsProvider(controls, 0).invoke().values)
        // Kind 2 puts the secondary dependency before the primary one.
        assertEquals(listOf("secondary", "primary"), AgnosticControlsProvider(controls, 2).invoke().values)
        assertEquals(listOf("auxiliary"), AgnosticControlsProvider(controls, 3).invoke().values)
    }
}
