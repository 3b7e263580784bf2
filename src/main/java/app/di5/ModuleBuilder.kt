package app.di5

import org.koin.core.module.Module
import org.koin.dsl.module

/** The app module app.compose.ConfigLambda(6), the start's Koin block, loads before ModuleBlock(12)'s module. */
object ModuleBuilder {
    // No file of the slice shows this module's definitions.
    val appModule: Module = module { }
}
