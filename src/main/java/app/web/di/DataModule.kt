/*
 * Exposes one Koin module through the companion object. It is built once, when the companion is
 * first initialised, from a SwitchLambda instance cast to ModuleDeclaration.
 */
package app.web.di

import app.remote.DataFetcher
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import shared.SwitchLambda

/**
 * Holds the Koin module built when the class is initialised.
 */
abstract class DataModule {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Assigned only in the init block below, so it is set before any caller can read it.
         */
        val module: Module

        init {
            module {
                single<DataFetcher>(definition = DefinitionFactory(1) as Definition<DataFetcher>)
            }
            module = module(moduleDeclaration = SwitchLambda(22) as ModuleDeclaration)
        }
    }
}
