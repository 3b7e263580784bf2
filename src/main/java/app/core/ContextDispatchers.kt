package app.core

import android.content.Context
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher

/** The [DispatcherProvider] of an application [context]: the app's registered [dispatcher]. */
class ContextDispatchers(
    val context: Context,
    override val dispatcher: CoroutineDispatcher,
) : DispatcherProvider
