/*
 * Publishes a Koin module whose declarations come from ModuleLambdas selected by 9, cast to a
 * ModuleDeclaration. That cast, and the definition cast below, are why unchecked-cast warnings are
 * suppressed.
 */
package app.di.modules2

import core.CoreService

import definitions.DefinitionLambdas

import modules.ModuleLambdas

import org.koin.core.definition.Definition
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

@Suppress("UNCHECKED_CAST")
object CoreModule {

    /**
     * The cast is not checked when it runs. If the object is not a ModuleDeclaration, the failure
     * shows up only when Koin calls it.
     */
    val module = module(moduleDeclaration = ModuleLambdas(9) as ModuleDeclaration)

    init {
        // This module is built but never kept.
        module {
            factory<CoreService>(definition = DefinitionLambdas(18) as Definition<CoreService>)
        }
    }
}
