package di

import browser.BrowserCompanion
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Registers BrowserCompanion as one shared instance built through its constructor.
 */
internal val loginModule = module {
    singleOf(::BrowserCompanion)
}
