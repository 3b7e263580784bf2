package app.navigation6

import android.content.Context
import app.auth.LoginAuthViewModel
import app.firebase.FirebaseWrapper
import app.logging.ErrorLogger
import app.navigation5.RouteResolver
import app.snackbar.SnackbarHandler
import config.DeepLinkConfig
import com.sky.sport.interfaces.crashreporter.CrashReporter as TrackedCrashReporter
import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.sky.sport.navigation.NavHeaderContract
import com.sky.sport.navigation.TopTabsContract
import com.sky.sport.navigation.domain.AppConfigNavigationUtils
import com.sky.sport.navigation.useCase.SelectedTabsUseCase
import com.sky.sport.navigation.useCase.SelectedTabsUseCaseImpl
import com.sky.sport.navigationui.domain.NavHeaderContractImpl
import com.sky.sport.navigationui.domain.TopNavigationImpl
import com.sky.sport.navigationui.domain.TopNavigationRepositoryImpl
import com.sky.sport.navigationui.domain.TopTabsContractImpl
import com.sky.sport.navigationui.domain.interfaces.TopNavigation
import com.sky.sport.navigationui.domain.interfaces.TopNavigationRepository
import crashreporting.CrashReporter
import crashreporting.CrashReporterTracker
import navigation2.DeepLinkRouter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import settings.SettingsController
import settings.SettingsProvider
import tabs2.RouteSource
import tracking.AnalyticsSink

/**
 * The app's navigator and what it is built from, as singles: the shell attaches its NavController
 * to the one NavigationHost that screens and click handlers get as AnalyticsTracker (and the push SDK's
 * web-link action as NavigateAdapter); the
 * analytics sink is where tile-link clicks leave the opened stream's analytics, the navigation state
 * holder where the navigator leaves a tile's modal for the shell. The router is also
 * the AppConfigNavigationUtils and the crash reporter the CrashReporter that navigationDependencies
 * (the bottom-nav repository and use cases) take. The shell's top tabs: the selection kept per bottom
 * item, the rows of the current route's top nav and the tabs a deep link's route names.
 */
val navigatorModule = module {
    single { DeepLinkConfig() }
    single { RouteSource() }
    single { DeepLinkRouter(get(), get()) } binds arrayOf(tabs2.RouteResolver::class, AppConfigNavigationUtils::class)
    single<TrackedCrashReporter> { CrashReporterTracker(get()) }
    single<SettingsProvider> { SettingsController() }
    single { RouteResolver(get(), get()) }
    single { SnackbarHandler() }
    single { LoginAuthViewModel() }
    single { AnalyticsSink() }
    single { navigation2.StateHolder() }
    single<AnalyticsTracker> { NavigationHost(get(), get(), get(), get(), get()) }
    single<NavigateAdapter> { NavigateAdapterImpl(get()) }
    single<TopNavigationRepository> { TopNavigationRepositoryImpl(get(), get()) }
    single<TopNavigation> { TopNavigationImpl(get(), get()) }
    single<NavHeaderContract> { NavHeaderContractImpl(get(), get(), get()) }
    single<TopTabsContract> { TopTabsContractImpl(get(), get(), get()) }
    single<SelectedTabsUseCase> { SelectedTabsUseCaseImpl(get()) }
}
