/*
 * Builds a Koin module by hand: ComposeSupport.declare registers the definition in the module and
 * returns the definition that is later offered for eager creation. The file-level suppressions
 * give this code access to the Koin internals it uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import app.support.ComposeSupport
import app.routing.DestinationResolver

/**
 * Registers DestinationResolver as a singleton under the root scope qualifier, built by case 0 of
 * DefinitionLambda.
 */
val coreModule: Module = Module(false).also { module ->
    val definition = ComposeSupport.declare(
        BeanDefinition(
            StringQualifier("_root_"),
            DestinationResolver::class,
            null,
            DefinitionLambda(0),
            Kind.Singleton,
        ),
        module,
    )
    // Whether this branch runs depends on the flag passed to the Module constructor above.
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(definition)
    }
}
