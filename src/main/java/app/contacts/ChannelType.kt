package app.contacts

import app.json.JsonException
import app.json.JsonValue

/** The kinds of channel a contact can have. */
enum class ChannelType {
    OPEN,
    SMS,
    EMAIL;

    companion object {
        /** Reads a channel type from its name in any case; another value throws [JsonException]. */
        @JvmStatic
        fun fromJson(json: JsonValue): ChannelType {
            val name = json.requireString()
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: throw JsonException("Invalid channel type $name")
        }
    }
}
