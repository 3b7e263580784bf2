/*
 * Builds a Koin module with two root-scope factory definitions: AuthNavigator, built by
 * ScreenFactory(27), and ScreenRepository, built by ScreenFactory(28). The opt-in to Koin internal
 * API covers registering the first one by hand.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di.modules

import app.screen2.ScreenRepository
import app.config.ConfigSource as AuthNavigator
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import screens.ScreenFactory
import app.support.ComposeSupport

object ScreenModule {
    @JvmField
    val module = Module(false).also { module ->
        val kind = Kind.Factory
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        // Indexed only under its primary type with no qualifier, so it is found by asking for
        // AuthNavigator itself.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AuthNavigator::class, null, ScreenFactory(27), kind)))
        ComposeSupport.declareFactory(
            BeanDefinition(rootQualifier, ScreenRepository::class, null, ScreenFactory(28), kind),
            module
        )
    }
}
