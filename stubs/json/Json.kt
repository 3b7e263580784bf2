// Stand-in for the Airship JSON model (JsonValue, JsonMap, JsonList, JsonException, requireField/optionalField; not served) under the names and members decompiled app/util2/AppHelpers.kt and app/inapp/layout/PageLayout.kt use (PageLayout's shortened names e, t, v, w, A are get, getString, optList, getMap, optMap), over org.json.
package json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class JsonException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, @Suppress("UNUSED_PARAMETER") flags: Int) : super(message)
    constructor(cause: Throwable, message: String) : super(message, cause)
}

/** A JSON value: null, String, Boolean, Number, JsonMap or JsonList. */
class JsonValue private constructor(val value: Any?) {
    fun getString(): String? = value as? String
    fun optString(): String = value as? String ?: ""
    fun getList(): JsonList? = value as? JsonList
    fun optList(): JsonList = value as? JsonList ?: JsonList(emptyList())
    fun getMap(): JsonMap? = value as? JsonMap
    fun optMap(): JsonMap = value as? JsonMap ?: JsonMap(emptyMap())
    fun requireMap(): JsonMap = value as? JsonMap ?: throw JsonException("Expected map: $this")
    fun getBoolean(default: Boolean): Boolean = value as? Boolean ?: default
    fun getLong(default: Long): Long = (value as? Number)?.toLong() ?: default
    fun getInt(default: Int): Int = (value as? Number)?.toInt() ?: default
    fun getDouble(default: Double): Double = (value as? Number)?.toDouble() ?: default
    fun getFloat(default: Float): Float = (value as? Number)?.toFloat() ?: default
    fun requireString(): String = value as? String ?: throw JsonException("Expected string: $this")
    fun requireList(): JsonList = value as? JsonList ?: throw JsonException("Expected list: $this")

    fun t(): String? = getString()
    fun v(): JsonList = optList()
    fun w(): JsonMap? = getMap()
    fun A(): JsonMap = optMap()

    /**
     * sortKeys is ignored, so keys keep their map order, while Airship's string form with sortKeys
     * true writes them sorted.
     */
    fun toJsonString(@Suppress("UNUSED_PARAMETER") sortKeys: Boolean): String = when (value) {
        null -> "null"
        is String -> JSONObject.quote(value)
        else -> toOrgJson().toString()
    }

    internal fun toOrgJson(): Any = when (value) {
        null -> JSONObject.NULL
        is JsonMap -> JSONObject().also { o -> value.map.forEach { (k, v) -> o.put(k, v.toOrgJson()) } }
        is JsonList -> JSONArray().also { a -> value.list.forEach { a.put(it.toOrgJson()) } }
        else -> value
    }

    override fun toString(): String = toJsonString(false)
    override fun equals(other: Any?): Boolean = other is JsonValue && other.value == value
    override fun hashCode(): Int = value?.hashCode() ?: 0

    companion object {
        @JvmField val NULL = JsonValue(null)

        /** Wraps maps, collections, arrays, JsonValues and primitives; anything else as its string. */
        @JvmStatic
        fun wrap(value: Any?): JsonValue = when (value) {
            // Any type not listed becomes its string here, whereas Airship's wrap throws a
            // JsonException for an object it cannot wrap.
            null, JSONObject.NULL -> NULL
            is JsonValue -> value
            is JsonMap, is JsonList, is String, is Boolean, is Number -> JsonValue(value)
            is Map<*, *> -> JsonValue(JsonMap(value.entries.associate { (k, v) -> k.toString() to wrap(v) }))
            is Collection<*> -> JsonValue(JsonList(value.map { wrap(it) }))
            is Array<*> -> wrap(value.toList())
            is JSONObject -> JsonValue(JsonMap(value.keys().asSequence().associateWith { wrap(value.get(it)) }))
            is JSONArray -> JsonValue(JsonList((0 until value.length()).map { wrap(value.get(it)) }))
            else -> JsonValue(value.toString())
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseString(json: String?): JsonValue {
            if (json.isNullOrEmpty()) return NULL
            return try {
                wrap(JSONTokener(json).nextValue())
            } catch (e: JSONException) {
                throw JsonException(e, "Unable to parse string")
            }
        }
    }
}

class JsonMap(val map: Map<String, JsonValue>) {
    fun get(key: String): JsonValue? = map[key]
    fun opt(key: String): JsonValue = map[key] ?: JsonValue.NULL
    fun containsKey(key: String): Boolean = map.containsKey(key)
    fun require(key: String): JsonValue = map[key] ?: throw JsonException("Expected value for key: $key")
    fun e(key: String): JsonValue? = get(key)
    override fun toString(): String = JsonValue.wrap(this).toString()
    override fun equals(other: Any?): Boolean = other is JsonMap && other.map == map
    override fun hashCode(): Int = map.hashCode()
}

class JsonList(val list: List<JsonValue>) : Iterable<JsonValue> {
    override fun iterator(): Iterator<JsonValue> = list.iterator()
    override fun toString(): String = JsonValue.wrap(this).toString()
    override fun equals(other: Any?): Boolean = other is JsonList && other.list == list
    override fun hashCode(): Int = list.hashCode()
}

/** The value under [key] read as [T] (String, Boolean, Long, Double, Float, Int, JsonList, JsonMap or JsonValue); throws when absent. */
inline fun <reified T> JsonMap.requireField(key: String): T {
    val field = get(key) ?: throw JsonException("Missing required field: '$key'")
    return field.readAs(key)
}

/** As requireField, but null when [key] is absent. */
inline fun <reified T> JsonMap.optionalField(key: String): T? {
    val field = get(key) ?: return null
    return field.readAs(key)
}

@PublishedApi
internal inline fun <reified T> JsonValue.readAs(key: String): T = when (T::class) {
    String::class -> optString() as T
    Boolean::class -> getBoolean(false) as T
    Long::class -> getLong(0L) as T
    Double::class -> getDouble(0.0) as T
    Float::class -> getFloat(0f) as T
    Int::class -> getInt(0) as T
    JsonList::class -> optList() as T
    JsonMap::class -> optMap() as T
    JsonValue::class -> this as T
    else -> throw JsonException("Invalid type '${T::class.java.simpleName}' for field '$key'")
}
