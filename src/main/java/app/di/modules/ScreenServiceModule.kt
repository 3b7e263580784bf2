package app.di.modules

import com.sky.sport.screen.data.ScreenService
import definition.BeanDefinition
import definition.DefinitionKind
import injection.Module
import registry.CoreQualifiers
import support.ComposeSupport

object ScreenServiceModule {
    @JvmField
    val module = Module(false).also { module ->
        ComposeSupport.addDefinition(
            BeanDefinition(CoreQualifiers.root, ScreenService::class, null, ModuleDefinitions(0), DefinitionKind.Factory),
            module
        )
    }
}
