package app.json

/** A model that writes itself as a [JsonValue]. */
fun interface JsonSerializable {
    fun toJsonValue(): JsonValue
}
