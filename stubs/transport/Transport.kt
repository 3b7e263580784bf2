// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Datatransport event, priority, encoding and factory.
package transport

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }

class PayloadEncoding(@JvmField val name: String)

class TransportEvent(@JvmField val payload: Any?, @JvmField val priority: EventPriority, @JvmField val context: Any?)

interface EventTransportFactory
