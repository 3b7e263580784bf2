package app.di7

import com.sky.sport.web.data.WebService
import org.koin.dsl.module

/**
 * One WebService per Koin container, shared by every resolver.
 */
val WebServiceModule = module {
    single<WebService> { WebService() }
}
