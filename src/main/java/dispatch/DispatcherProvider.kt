package dispatch

import kotlinx.coroutines.CoroutineDispatcher

/** Hands out the coroutine dispatcher the app's background work runs on (app.di.modules4.appModule binds it). */
interface DispatcherProvider {
    val dispatcher: CoroutineDispatcher
}
