package app.deployment

import app.snapshots.DeploymentSnapshot
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The environment switch's step over the content cache: a switch that is on clears the shared
 * ContentConfig cache, one that is off leaves it; the other branch pairs the picker's snapshot
 * with the flag it came with.
 */
class EnvironmentSwitchCacheTest {
    private val done = Continuation<Any?>(EmptyCoroutineContext) {}

    @Test fun switchingOnClearsTheCacheAndOffKeepsIt() {
        val config = ContentConfig()
        config.cache["home"] = "cached screen"

        DeploymentFetcher(config, null).invoke(false, true, done)
        assertEquals(mapOf<String, Any?>("home" to "cached screen"), config.cache)

        DeploymentFetcher(config, null).invoke(true, false, done)
        assertEquals(emptyMap<String, Any?>(), config.cache)
    }

    @Test fun snapshotIsPairedWithItsFlag() {
        val snapshot = DeploymentSnapshot()
        assertEquals(Pair(snapshot, true), DeploymentFetcher(3, null).invoke(snapshot, true, done))
    }
}
