// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist binder field annotations.
package configannotations

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Property(
    val name: String,
    val path: String = "",
    val required: Boolean = true,
    val stringCompatibility: Boolean = false
)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Dictionary(val name: String, val path: String = "", val required: Boolean = true)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ArrayField(
    val name: String,
    val path: String = "",
    val required: Boolean = true,
    val clazz: KClass<*> = Any::class,
    val dictionary: Boolean = false,
    val strict: Boolean = false
)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class QuasiArray(
    val name: String,
    val path: String = "",
    val required: Boolean = true,
    val clazz: KClass<*> = Any::class,
    val dictionary: Boolean = false,
    val strict: Boolean = false
)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class QuasiMap(
    val name: String,
    val path: String = "",
    val required: Boolean = true,
    val clazz: KClass<*> = Any::class,
    val dictionary: Boolean = false,
    val strict: Boolean = false
)
