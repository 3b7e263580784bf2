/*
 * Combines the logging, coroutines, serialization and cache Koin modules into one module that
 * includes all four.
 */
package app.di3

import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModules {

    val environment = "prod".lowercase()

    val module: Module = module {

        includes(
            LoggingModule.module,
            CoroutinesModule.module,
            SerializationModule.module,
            CacheModule.module
        )

    }
}
