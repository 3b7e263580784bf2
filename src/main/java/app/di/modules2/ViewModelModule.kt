/*
 * Builds a Koin module that pulls in CoreModule's declarations and adds a factory for
 * FeatureViewModel, taken from DefinitionLambdas selected by 20.
 */
package app.di.modules2

import definitions.DefinitionLambdas

import feature.FeatureViewModel

import org.koin.core.definition.Definition
import org.koin.dsl.module

@Suppress("UNCHECKED_CAST")
object ViewModelModule {
    val module = module {
        // Loading this module also loads everything CoreModule.module declares.
        includes(CoreModule.module)

        // A factory, so every lookup produces a new FeatureViewModel.
        factory<FeatureViewModel>(
            definition = DefinitionLambdas(20) as Definition<FeatureViewModel>
        )
    }
}
