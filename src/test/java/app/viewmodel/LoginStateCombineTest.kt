/*
 * Runs Flow.combine with a two-state combiner that keeps a successful first state while the second
 * is loading or failed, and lets a later success of the second replace it. Both inputs are
 * MutableStateFlows changed one at a time, and first() reads the value the current pair produces.
 */
package app.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import sport.common.domain.ConfigState

class LoginStateCombineTest {
    /**
     * The combiner object is cast to a suspend function type so that combine accepts it; the cast
     * is unchecked because its generic types cannot be verified.
     */
    @Suppress("UNCHECKED_CAST")
    private val keepSuccess = FlowCombineContinuation(3, 0, null)
        as suspend (ConfigState<String>, ConfigState<String>) -> ConfigState<String>

    @Test
    fun aSuccessfulConfigIsKeptWhileTheOtherStateLoadsOrFails() = runBlocking {
        val config = MutableStateFlow<ConfigState<String>>(ConfigState.Loading)
        val other = MutableStateFlow<ConfigState<String>>(ConfigState.Loading)
        val combined = combine(config, other, keepSuccess)

        // Both inputs Loading give Loading.
        assertEquals(ConfigState.Loading, combined.first())
        config.value = ConfigState.Success("config")
        assertEquals(ConfigState.Success("config"), combined.first())
        other.value = ConfigState.Error("offline")
        // An Error in the second state leaves the first state's Success in place.
        assertEquals(ConfigState.Success("config"), combined.first())
        other.value = ConfigState.Success("fresh")
        assertEquals(ConfigState.Success("fresh"), combined.first())
        // An error in the first state passes the second one through.
        config.value = ConfigState.Error("bad")
        assertEquals(ConfigState.Success("fresh"), combined.first())
    }
}
