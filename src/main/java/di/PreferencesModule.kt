package di

import android.content.Context
import app.menu.MenuMapper
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferenceSelectionSource
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2
import app.saving.PreferenceSaver
import app.saving.SharedPreferencesPreferenceSaver
import app.ui.bindings.LoginAuthViewModel
import app.ui.bindings.LoginStateHolder
import auth.NotificationTagsRepository
import com.sky.sport.di.explicitPrefsScope
import com.sky.sport.di.isNonMinifiedRelease
import notifications.Navigator
import notifications.NotificationPermission
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The login and explicit-preferences state: the onboarding holder and the saved preferences over the
 * app's SharedPreferences, the notification permission and tags, and, in the explicit-preferences journey's
 * scope, its selections and view models (their screens come from the graph's ScreenSource, their
 * login session from its AuthSession).
 */
val explicitPreferencesModule = module {
    single { LoginStateHolder(androidContext().appPreferences()) }
    single { LoginAuthViewModel() }
    // The notification tags the settings and the start use are the push SDK's.
    single<auth.LoginAuthViewModel> { NotificationTagsRepository(get()) }
    single<PreferenceSaver> { SharedPreferencesPreferenceSaver(androidContext().appPreferences()) }
    single { MenuMapper() }
    scope(explicitPrefsScope) {
        scoped<PreferenceDataSource> { PreferenceSelectionSource() }
        viewModel { PreferencesViewModel2(get(), get(), get(), get()) }
        viewModel { PreferencesStateViewModel(get()) }
    }
}

private fun Context.appPreferences() = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
