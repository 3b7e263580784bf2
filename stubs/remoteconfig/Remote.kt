// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Airship remote-data payload and its log texts.
package remoteconfig

class ConfigPayload(@JvmField val values: Map<String, Any?> = emptyMap())

object PayloadLogMessages {
    @JvmField
    val parseFailure: String = "Failed to parse remote payload"
}
