package app.di.modules

import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import definition.BeanDefinition
import definition.DefinitionKind
import injection.Module
import registry.CoreQualifiers
import support.ComposeSupport

object SeedArticleAnalyticsModule {
    @JvmField
    val module = Module(false).also { module ->
        ComposeSupport.addDefinition(
            BeanDefinition(
                CoreQualifiers.root,
                SeedArticleAnalyticsModel::class,
                null,
                ModuleDefinitions(1),
                DefinitionKind.Factory
            ),
            module
        )
    }
}
