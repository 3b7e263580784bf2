/*
 * Koin module holding one WebClient, created on first request and then reused.
 */
package app.di7

import org.koin.dsl.module
import service.WebClient

val ContentServiceModule = module {
    single<WebClient> { WebClient() }
}
