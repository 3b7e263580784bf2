package common

import org.koin.core.module.Module
import org.koin.dsl.module

/** The base module app.di6.KoinModules.coreModule includes. */
object BaseModules {
    // No file shows its definitions.
    val baseModule: Module = module { }
}
