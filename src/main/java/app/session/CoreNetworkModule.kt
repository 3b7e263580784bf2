package app.session

import org.koin.core.module.Module
import org.koin.dsl.module

/** A Koin module app.di.ModuleBlock(12) lists among the start's modules. */
object CoreNetworkModule {
    // No file of the slice shows this module's definitions.
    val module: Module = module { }
}
