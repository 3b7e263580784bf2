package androidcontext

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/** Koin's android context of a scope, in the form the definition bodies call it (app.di5.ServiceDefinition). */
object AndroidContextProvider {
    fun androidContext(scope: Scope): Context = scope.androidContext()
}
