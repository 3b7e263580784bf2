package di

import browser.BrowserCompanion
import login.LoginViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Registers BrowserCompanion as one shared instance built through its constructor, and the sign-in
 * pages' view model.
 */
internal val loginModule = module {
    singleOf(::BrowserCompanion)
    viewModel { LoginViewModel() }
}
