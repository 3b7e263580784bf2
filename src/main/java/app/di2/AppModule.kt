/*
 * Registers a Koin factory that builds a new FactoryComponent on each resolution.
 */
package app.di2

import app.components.FactoryComponent
import app.di.Definitions
import org.koin.dsl.module

object AppModule {
    val module = module {
        factory<FactoryComponent>(definition = Definitions(16))
    }
}
