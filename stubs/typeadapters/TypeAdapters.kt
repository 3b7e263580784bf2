// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist binder value conversions; null when the value cannot be converted.
package typeadapters

object TypeAdapters {
    @JvmStatic
    fun supports(cls: Class<*>): Boolean = cls == Long::class.javaPrimitiveType || cls == Long::class.javaObjectType

    @JvmStatic
    fun convert(cls: Class<*>, value: Any?): Any? = when {
        cls.isInstance(value) -> value
        (cls == Long::class.javaPrimitiveType || cls == Long::class.javaObjectType) && value is Number -> value.toLong()
        (cls == Int::class.javaPrimitiveType || cls == Int::class.javaObjectType) && value is Number -> value.toInt()
        (cls == Double::class.javaPrimitiveType || cls == Double::class.javaObjectType) && value is Number -> value.toDouble()
        cls == String::class.java && value != null -> value.toString()
        else -> null
    }
}
