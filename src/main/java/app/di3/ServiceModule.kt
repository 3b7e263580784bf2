package app.di3

import app.config.remote.ConfigRepository
import app.config.remote.RemoteConfigService
import org.koin.core.module.Module
import com.sky.sport.config.data.ConfigService
import com.sky.sport.di.commonHeaders
import org.koin.core.module.dsl.new
import org.koin.dsl.bind
import org.koin.dsl.module

object ServiceModule {

    val module: Module = module {

        // factory builds a new instance on every lookup, so no state is shared between callers.
        // Bound as the ConfigService the ConfigRepository below is built with.
        // Its headers are the start's commonHeaders (an unqualified List is registered nowhere).
        factory<RemoteConfigService> { RemoteConfigService(get(), get(), get(commonHeaders)) } bind ConfigService::class

        factory<ConfigRepository> { new(::ConfigRepository) }

    }
}
