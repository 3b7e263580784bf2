package app.json

/** A JSON object: its entries by key. */
class JsonMap(private val map: Map<String, JsonValue>) : JsonSerializable {

    fun getMap(): Map<String, JsonValue> = map

    operator fun get(key: String): JsonValue? = map[key]

    /** The value under [key], or [JsonValue.NULL] when there is none. */
    fun opt(key: String): JsonValue = map[key] ?: JsonValue.NULL

    /** The value under [key]; a missing key throws [JsonException]. */
    fun require(key: String): JsonValue = map[key] ?: throw JsonException("Missing required field: '$key'")

    override fun toJsonValue(): JsonValue = JsonValue(this)

    override fun equals(other: Any?): Boolean = other is JsonMap && other.map == map

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = toJsonValue().toString()
}
