/*
 * Builds a Koin module holding one root-scope factory for SeedArticleAnalyticsModel, built by
 * ModuleDefinitions(1), which returns SeedArticleAnalyticsModel.EMPTY. Branch 5 of
 * ModuleDefinitions resolves this type to seed ArticleAnalyticsViewModel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.modules

import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.support.ComposeSupport

object SeedArticleAnalyticsModule {
    @JvmField
    val module = Module(false).also { module ->
        ComposeSupport.declareFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                SeedArticleAnalyticsModel::class,
                null,
                ModuleDefinitions(1),
                Kind.Factory
            ),
            module
        )
    }
}
