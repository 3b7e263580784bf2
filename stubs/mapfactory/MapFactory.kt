// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist binder: a map fitting the field's type.
package mapfactory

import java.lang.reflect.Field

object MapFactory {
    @JvmStatic
    fun forField(field: Field): Any = LinkedHashMap<Any?, Any?>()
}
