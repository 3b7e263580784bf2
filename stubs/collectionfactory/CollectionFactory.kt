// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist binder: a collection fitting the field's type.
package collectionfactory

import java.lang.reflect.Field

object CollectionFactory {
    @JvmStatic
    fun forField(field: Field): Any = when {
        Set::class.java.isAssignableFrom(field.type) -> LinkedHashSet<Any?>()
        else -> ArrayList<Any?>()
    }
}
