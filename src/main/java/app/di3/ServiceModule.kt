package app.di3

import app.config.remote.ConfigRepository
import app.config.remote.RemoteConfigService
import org.koin.core.module.Module
import com.sky.sport.config.data.ConfigService
import org.koin.core.module.dsl.new
import org.koin.dsl.bind
import org.koin.dsl.module

object ServiceModule {

    val module: Module = module {

        // factory builds a new instance on every lookup, so no state is shared between callers.
        // Bound as the ConfigService the ConfigRepository below is built with.
        factory<RemoteConfigService> { new(::RemoteConfigService) } bind ConfigService::class

        factory<ConfigRepository> { new(::ConfigRepository) }

    }
}
