package app.di3

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * One of CoreModules. The app's Json is app.di6.KoinModules.coreModule's (ModuleFactory(2), over the
 * start's qualified SerializersModules), which the start loads beside this module, so it declares none.
 */
object SerializationModule {
    val module: Module = module { }
}
