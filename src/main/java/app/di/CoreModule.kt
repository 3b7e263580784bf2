package app.di

import app.core.BeanDefinition
import app.core.CoreQualifiers
import app.core.DefinitionKind
import app.core.Module
import app.compose.ComposeSupport
import app.routing.DestinationResolver

/**
 * Registers DestinationResolver as a singleton under CoreQualifiers.qualifier, built by case 0 of
 * DefinitionLambda.
 */
val coreModule: Module = Module(false).also { module ->
    val definition = app.compose.ComposeSupport.registerDefinition(
        BeanDefinition(
            CoreQualifiers.qualifier,
            DestinationResolver::class,
            null,
            DefinitionLambda(0),
            DefinitionKind.Singleton,
        ),
        module,
    )
    // The definition is prepared eagerly only when the module asks for creation at start.
    if (module.createdAtStart) {
        module.prepareForCreationAtStart(definition)
    }
}
