/*
 * Builds a Koin module that first includes ScreenServiceModule's definitions and then registers a
 * root-scope factory for ScreenSource, whose instances ScreenFactory(29) builds. Loading this
 * module therefore also loads the ScreenService factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.modules

import app.screen2.ScreenSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import screens.ScreenFactory
import app.support.ComposeSupport

object DeepLinkModule {
    @JvmField
    val module = Module(false).also { module ->
        module.includes(ScreenServiceModule.module)
        ComposeSupport.declareFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, ScreenSource::class, null, ScreenFactory(29), Kind.Factory),
            module
        )
    }
}
