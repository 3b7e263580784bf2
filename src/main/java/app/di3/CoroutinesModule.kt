package app.di3

import dispatchers.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app's unqualified CoroutineDispatcher, the IO one (one of CoreModules). */
object CoroutinesModule {
    val module: Module = module {
        single<CoroutineDispatcher> { IoDispatcher.instance }
    }
}
