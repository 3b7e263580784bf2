package app.di3

import app.config.remote.ConfigRepository
import app.config.remote.RemoteConfigService
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.dsl.module

object ServiceModule {

    val module: Module = module {

        // factory builds a new instance on every lookup, so no state is shared between callers.
        factory<RemoteConfigService> { new(::RemoteConfigService) }

        factory<ConfigRepository> { new(::ConfigRepository) }

    }
}
