/*
 * Registers the LineupsSerializer as a Koin singleton under the lineupsSerializer qualifier. Its
 * instance comes from DefinitionLambdas selected by 19.
 */
package app.di.modules2

import com.sky.sport.di.lineupsSerializer

import definitions.DefinitionLambdas

import org.koin.core.definition.Definition
import org.koin.dsl.module

import serialization.LineupsSerializer

@Suppress("RemoveExplicitTypeArguments", "UNCHECKED_CAST")
object LineupsModule {
    val module = module {

        // The first argument is the qualifier, so lookups must name the same qualifier to get this
        // one shared instance.
        single<LineupsSerializer>(
            lineupsSerializer,
            definition = DefinitionLambdas(19) as Definition<LineupsSerializer>
        )
    }
}
