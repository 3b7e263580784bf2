package app.di

import app.components.FactoryComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies chosen by index, typed by the definition they are passed to; app.di2.AppModule
 * names kind 16, its FactoryComponent.
 */
class Definitions<T>(private val index: Int) : (Scope, ParametersHolder) -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = when (index) {
        16 -> FactoryComponent()
        else -> throw IllegalArgumentException("No definition of kind $index")
    } as T
}
