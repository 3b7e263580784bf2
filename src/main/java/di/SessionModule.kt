/*
 * Registers one shared StateHolder, built through its constructor with Koin-resolved arguments.
 */
package di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import app.state4.StateHolder

internal val sessionModule = module {
    singleOf(::StateHolder)
}
