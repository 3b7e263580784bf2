package app.di.modules

import app.screen2.ScreenSource
import definition.BeanDefinition
import definition.DefinitionKind
import injection.Module
import registry.CoreQualifiers
import screens.ScreenFactory
import support.ComposeSupport

object DeepLinkModule {
    @JvmField
    val module = Module(false).also { module ->
        module.includes(ScreenServiceModule.module)
        ComposeSupport.addDefinition(
            BeanDefinition(CoreQualifiers.root, ScreenSource::class, null, ScreenFactory(29), DefinitionKind.Factory),
            module
        )
    }
}
