/*
 * Registers one DispatcherProvider singleton, built by ServiceDefinitions index 4 from the scope's
 * Context and CoroutineDispatcher.
 */
package app.di.modules4

import dispatch.DispatcherProvider
import org.koin.core.definition.Definition
import org.koin.dsl.module

val appModule = module {
    single<DispatcherProvider>(definition = ServiceDefinitions(4) as Definition<DispatcherProvider>)
}
