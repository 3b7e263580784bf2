package app.di

import dispatchers.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.dsl.module

/**
 * The start's unqualified CoroutineDispatcher. ModuleBlock(28) declares it with the body
 * app.di5.ServiceDefinition(2), IoDispatcher.instance; both are out (they name some hundred classes
 * the build does not hold), so App loads this module in their place until they come in.
 */
val dispatcherModule = module {
    single<CoroutineDispatcher> { IoDispatcher.instance }
}
