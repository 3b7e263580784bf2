package app.json

/**
 * The field [key] as a T (String, Boolean, Long, Int, Double, JsonMap or JsonValue). Numbers are
 * converted to the asked number type; a missing field or another type throws [JsonException].
 */
inline fun <reified T> JsonMap.requireField(key: String): T {
    val field = get(key) ?: throw JsonException("Missing required field: '$key'")
    return field.convert(T::class.java) ?: throw JsonException("Invalid type for field '$key': $field")
}

/** The field [key] as a T, or null when it is missing or JSON null; another type throws. */
inline fun <reified T> JsonMap.optionalField(key: String): T? {
    val field = get(key) ?: return null
    if (field.isNull) return null
    return field.convert(T::class.java) ?: throw JsonException("Invalid type for field '$key': $field")
}

/** The field [key] of [map] as a Long, or null when it is missing. */
fun optionalLong(map: JsonMap, key: String): Long? = map.optionalField<Long>(key)

@Suppress("UNCHECKED_CAST")
fun <T> JsonValue.convert(type: Class<T>): T? {
    val raw = value
    val result: Any? = when (type) {
        JsonValue::class.java -> this
        String::class.java -> raw as? String
        java.lang.Boolean::class.java, Boolean::class.java -> raw as? Boolean
        java.lang.Long::class.java, Long::class.java -> (raw as? Number)?.toLong()
        java.lang.Integer::class.java, Int::class.java -> (raw as? Number)?.toInt()
        java.lang.Double::class.java, Double::class.java -> (raw as? Number)?.toDouble()
        JsonMap::class.java -> raw as? JsonMap
        else -> if (type.isInstance(raw)) raw else null
    }
    return result as T?
}
