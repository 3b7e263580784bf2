// Stand-in for the Airship JSON model (JsonException, JsonValue, JsonMap, JsonList; library internals under scrambled names, not served), as far as app/util/AppUtils.kt's parsers read it.
package Xj

/** JsonException. */
class a_2 : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, @Suppress("UNUSED_PARAMETER") flags: Int) : super(message)
    constructor(cause: Throwable, message: String) : super(message, cause)
}

/** JsonValue: wraps a String, Number, Boolean, f_2 map, c_2 list or null. */
class g_2(val value: Any?) {
    /** optMap: the map, or an empty one. */
    fun A(): f_2 = value as? f_2 ?: f_2(emptyMap())

    /** getMap: the map, or null. */
    fun w(): f_2? = value as? f_2

    /** optList: the list, or an empty one. */
    fun v(): c_2 = value as? c_2 ?: c_2(emptyList())

    /** optString: the string, or "". */
    fun t(): String = value as? String ?: ""

    /** requireString. */
    fun B(): String = value as? String ?: throw a_2("Expected string: $value")

    /** getLong with a default. */
    fun n(default: Long): Long = (value as? Number)?.toLong() ?: default

    /** getBoolean with a default. */
    fun c(default: Boolean): Boolean = value as? Boolean ?: default

    override fun toString(): String = value.toString()
}

/** JsonMap. */
class f_2(val map: Map<String, g_2>) {
    /** get: the value, or null. */
    fun e(key: String): g_2? = map[key]

    /** opt: the value, or a null value. */
    fun j(key: String): g_2 = map[key] ?: g_2(null)

    /** require: the value, or throws. */
    fun k(key: String): g_2 = map[key] ?: throw a_2("Expected value for key: $key")

    override fun toString(): String = map.toString()
}

/** JsonList. */
class c_2(@JvmField val a: List<g_2>) {
    override fun toString(): String = a.toString()
}
