package util

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/** Starts Koin with the given start block (app.di6.KoinModules). */
object SequenceBuilder {
    fun build(appDeclaration: (KoinApplication) -> Any?): KoinApplication = startKoin { appDeclaration(this) }
}
