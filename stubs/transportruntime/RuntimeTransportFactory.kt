// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Datatransport runtime: transports keep the events scheduled on them.
package transportruntime

import callbacks.ScheduleCallback
import transport.EventTransportFactory
import transport.PayloadEncoding
import transport.TransportEvent

class RuntimeTransport(@JvmField val name: String, @JvmField val encoding: PayloadEncoding, @JvmField val transformer: Any?) {
    @JvmField
    val scheduled = ArrayList<TransportEvent>()

    fun schedule(event: TransportEvent, callback: ScheduleCallback) {
        scheduled.add(event)
        callback.onSchedule(null)
    }
}

class RuntimeTransportFactory : EventTransportFactory {
    @JvmField
    val transports = LinkedHashMap<String, RuntimeTransport>()

    fun getTransport(name: String, encoding: PayloadEncoding, transformer: Any?): RuntimeTransport =
        transports.getOrPut(name) { RuntimeTransport(name, encoding, transformer) }
}
