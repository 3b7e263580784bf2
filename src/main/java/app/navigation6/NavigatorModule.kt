package app.navigation6

import android.content.Context
import app.auth.LoginAuthViewModel
import app.firebase.FirebaseWrapper
import app.logging.ErrorLogger
import app.navigation5.RouteResolver
import app.snackbar.SnackbarHandler
import config.DeepLinkConfig
import com.sky.sport.interfaces.crashreporter.CrashReporter as TrackedCrashReporter
import com.sky.sport.navigation.domain.AppConfigNavigationUtils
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
 * to the one NavigationHost that screens and click handlers get as AnalyticsTracker; the
 * analytics sink is where tile-link clicks leave the opened stream's analytics, the navigation state
 * holder where the navigator leaves a tile's modal for the shell. The router is also
 * the AppConfigNavigationUtils and the crash reporter the CrashReporter that navigationDependencies
 * (the bottom-nav repository and use cases) take.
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
}
