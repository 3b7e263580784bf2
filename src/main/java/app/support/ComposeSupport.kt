package app.support

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * What Koin's inline `single`/`factory` declarations compile to: wrap a definition in its instance
 * factory and index it in the module under its primary type. A single's factory is returned so the
 * caller can mark it for creation at start.
 */
@OptIn(KoinInternalApi::class)
object ComposeSupport {
    fun <T> declare(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> =
        SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }

    fun <T> declareFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> =
        FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }

    /**
     * What a definition body's `get()` compiles to: its receiver and parameters checked non-null
     * (under the names the body gives them), then the class to resolve as a KClass.
     */
    fun requireClass(scope: Any?, scopeName: String, parameters: Any?, parametersName: String, clazz: Class<*>): KClass<*> {
        requireNotNull(scope) { "$scopeName must not be null" }
        requireNotNull(parameters) { "$parametersName must not be null" }
        return clazz.kotlin
    }
}
