/*
 * Collects AdvertisingIdCollector's flow to completion, first with AdvertisingInfoProvider.info
 * set and then with it cleared. Either way exactly one value must come out: the info, or null. The
 * provider's static info is reset after each test so it does not carry over.
 */
package collectors

import adid.AdvertisingInfo
import adid.AdvertisingInfoProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdvertisingIdCollectorTest {
    @After fun stop() { AdvertisingInfoProvider.info = null; stopKoin() }

    /**
     * runBlocking collects until the flow ends and returns every emitted value in order, so a
     * second emission would show in the list's size.
     */
    private fun collectOnce(): List<AdvertisingInfo?> = runBlocking {
        val seen = mutableListOf<AdvertisingInfo?>()
        AdvertisingIdCollector(RuntimeEnvironment.getApplication()).collect(FlowCollector { seen += it })
        seen
    }

    @Test fun emitsTheAdvertisingInfoOnceAndNullWhenTheLookupFails() {
        val info = AdvertisingInfo("38400000-8cf0-11bd-b23e-10b96e40000d", false)
        AdvertisingInfoProvider.info = info
        assertEquals(listOf(info), collectOnce())

        // With no info the lookup fails, and the collector still emits a single null rather than
        // nothing.
        AdvertisingInfoProvider.info = null
        val failed = collectOnce()
        assertEquals(1, failed.size)
        assertNull(failed[0])
    }
}
