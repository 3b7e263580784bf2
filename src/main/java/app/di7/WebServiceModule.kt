/*
 * Koin module binding WebService to one WebServiceImpl, whose third dependency is resolved under
 * the commonHeaders qualifier.
 */
package app.di7

import com.sky.sport.di.commonHeaders
import com.sky.sport.web.data.WebService
import org.koin.dsl.module
import web.WebServiceImpl

val WebServiceModule = module {
    single<WebService> { WebServiceImpl(get(), get(), get(commonHeaders)) }
}
