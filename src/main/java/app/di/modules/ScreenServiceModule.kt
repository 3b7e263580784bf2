/*
 * Builds a Koin module with one root-scope factory for ScreenService. Each request runs
 * ModuleDefinitions(0) and gets a new ScreenServiceImpl built from the resolved client, Json and
 * headers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.modules

import com.sky.sport.screen.data.ScreenService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.support.ComposeSupport

object ScreenServiceModule {
    @JvmField
    val module = Module(false).also { module ->
        ComposeSupport.declareFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, ScreenService::class, null, ModuleDefinitions(0), Kind.Factory),
            module
        )
    }
}
