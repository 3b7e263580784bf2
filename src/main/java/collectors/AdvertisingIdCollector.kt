/*
 * Fetches advertising info once and emits it to the collector; a lookup that throws emits null,
 * while exceptions thrown by the collector itself still propagate.
 */
package collectors

import adid.AdvertisingInfo
import adid.AdvertisingInfoProvider
import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

class AdvertisingIdCollector(val context: Context) {

    suspend fun collect(collector: FlowCollector<AdvertisingInfo?>) {
        var adInfo: AdvertisingInfo? = null
        try {
            adInfo = AdvertisingInfoProvider.getInfo(context)
        } catch (e: Exception) {
            // A failed lookup emits null.
        }
        collector.emit(adInfo)
    }
}
