/*
 * Registers TelemetryService as a Koin factory, so each lookup builds a new instance with injected
 * constructor arguments.
 */
package app.di3

import app.telemetry.TelemetryService
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.dsl.module

object FactoryModule {

    val module: Module = module {

        factory<TelemetryService> { new(::TelemetryService) }

    }
}
