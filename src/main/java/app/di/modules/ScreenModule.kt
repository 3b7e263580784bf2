package app.di.modules

import app.screen2.ScreenRepository
import auth.AuthNavigator
import binding.ModuleBinding
import definition.BeanDefinition
import definition.DefinitionKind
import injection.Module
import registry.CoreQualifiers
import screens.ScreenFactory
import support.ComposeSupport

object ScreenModule {
    @JvmField
    val module = Module(false).also { module ->
        val kind = DefinitionKind.Factory
        // Both definitions share the root qualifier and kind, so they are registered alike; only
        // the type and the ScreenFactory id differ.
        val rootQualifier = CoreQualifiers.root
        module.bind(ModuleBinding(BeanDefinition(rootQualifier, AuthNavigator::class, null, ScreenFactory(27), kind)))
        ComposeSupport.addDefinition(
            BeanDefinition(rootQualifier, ScreenRepository::class, null, ScreenFactory(28), kind),
            module
        )
    }
}
