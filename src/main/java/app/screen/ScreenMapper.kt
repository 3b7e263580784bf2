package app.screen

import kotlin.reflect.KClass

/** Maps screen items of the given type to the UI models the screen shows. */
interface ScreenMapper {
    fun map(items: List<Any>, type: KClass<*>): List<Any>
}
