package serialization

import kotlinx.serialization.modules.SerializersModule

/**
 * The lineups feature's serializers, which the app's Json merges in (app.di6.ModuleFactory(2) asks
 * for the SerializersModule under lineupsSerializer; app.di.modules2.LineupsModule registers the one
 * definitions.DefinitionLambdas(19) builds).
 */
typealias LineupsSerializer = SerializersModule
