/*
 * Binds SportsRepository to one shared SystemTimeProvider in a Koin module.
 */
package app.core2

import org.koin.dsl.module
import time.SportsRepository

val timeModule = module {
    single<SportsRepository> { SystemTimeProvider() }
}

private val defaultTimeProvider = lazy { SystemTimeProvider() }
