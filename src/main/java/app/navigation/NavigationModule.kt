package app.navigation

import com.sky.sport.navigation.di.navigationDependencies
import org.koin.core.module.Module
import org.koin.dsl.module

/** A Koin module app.di.ModuleBlock(12) lists among the start's modules: the bottom nav and chip nav repositories and use cases (com.sky.sport.navigation.di). */
object NavigationModule {
    val module: Module = module { includes(navigationDependencies) }
}
