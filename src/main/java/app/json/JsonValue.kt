/*
 * Holds one JSON value in a single untyped field and converts it to and from the element tree of
 * kotlinx.serialization. parseString parses text into elements, and fromElement rebuilds them as
 * nested JsonValue, JsonMap and List<JsonValue>. wrap builds the same shape from plain Kotlin
 * maps, lists and serializable models. toString goes the other way through toElement, so printing
 * and the readers both rely on lists holding JsonValues and objects being JsonMaps.
 */
package app.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * One JSON value: null, a string, a number, a boolean, a list or a [JsonMap]. The opt/get readers
 * fall back (to an empty map, a default) when the value has another type; the require readers throw
 * [JsonException].
 */
class JsonValue(val value: Any?) {

    val isNull: Boolean get() = value == null

    fun optMap(): JsonMap = value as? JsonMap ?: JsonMap(emptyMap())

    fun getMap(): JsonMap? = value as? JsonMap

    fun requireMap(): JsonMap = value as? JsonMap ?: throw JsonException("Expected a map: $this")

    fun requireString(): String = value as? String ?: throw JsonException("Expected a string: $this")

    fun getString(): String? = value as? String

    /**
     * Any Number is accepted and truncated by toLong, so 2.9 reads as 2; a string "5" is not a
     * Number and gives the default.
     */
    fun getLong(defaultValue: Long): Long = (value as? Number)?.toLong() ?: defaultValue

    fun getBoolean(defaultValue: Boolean): Boolean = value as? Boolean ?: defaultValue

    /**
     * Each element is cast with as, so a list holding anything but JsonValues throws
     * ClassCastException; lists from wrap or fromElement only hold JsonValues.
     */
    fun getList(): List<JsonValue>? = (value as? List<*>)?.map { it as JsonValue }

    override fun equals(other: Any?): Boolean = other is JsonValue && other.value == value

    /**
     * Null hashes to 0, which keeps hashCode consistent with equals comparing the wrapped values.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = toElement().toString()

    /**
     * A value of any other type is written as its toString text inside a JSON string.
     */
    private fun toElement(): JsonElement = when (val v = value) {
        null -> JsonNull
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is JsonMap -> JsonObject(v.getMap().mapValues { it.value.toElement() })
        is List<*> -> JsonArray(v.map { (it as JsonValue).toElement() })
        else -> JsonPrimitive(v.toString())
    }

    companion object {
        @JvmField
        val NULL = JsonValue(null)

        /** Parses JSON text; text that is not JSON throws [JsonException]. */
        @JvmStatic
        fun parseString(json: String): JsonValue = try {
            fromElement(Json.parseToJsonElement(json))
        } catch (e: IllegalArgumentException) {
            // Malformed text makes parseToJsonElement throw SerializationException, which extends
            // IllegalArgumentException, so this catch turns it into a JsonException.
            throw JsonException("Invalid JSON: ${e.message}")
        }

        /** Wraps a plain value: maps become [JsonMap]s and lists lists of values. */
        @JvmStatic
        fun wrap(value: Any?): JsonValue = when (value) {
            null -> NULL
            is JsonValue -> value
            is JsonSerializable -> value.toJsonValue()
            is Map<*, *> -> JsonValue(JsonMap(value.entries.associate { it.key.toString() to wrap(it.value) }))
            is List<*> -> JsonValue(value.map { wrap(it) })
            else -> JsonValue(value)
        }

        private fun fromElement(element: JsonElement): JsonValue = when (element) {
            is JsonNull -> NULL
            is JsonObject -> JsonValue(JsonMap(element.mapValues { fromElement(it.value) }))
            is JsonArray -> JsonValue(element.map { fromElement(it) })
            is JsonPrimitive -> when {
                // Order matters: the quoted "true" stays a string because isString is checked
                // first, an unquoted 3 becomes a Long, and 3.5 fails longOrNull and becomes a
                // Double.
                element.isString -> JsonValue(element.content)
                element.booleanOrNull != null -> JsonValue(element.booleanOrNull)
                element.longOrNull != null -> JsonValue(element.longOrNull)
                else -> JsonValue(element.doubleOrNull)
            }
        }
    }
}
