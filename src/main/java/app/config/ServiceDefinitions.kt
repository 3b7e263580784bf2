/*
 * Koin definitions that wire login, session storage, encrypted preferences, analytics and consent
 * services, with each dependency resolved either by its type or by a named qualifier.
 * serviceModule holds the real bindings, and analyticsStubModule holds a smaller analytics and
 * consent set. In both modules, AnalyticsReporter is resolved through get<AnalyticsTracker>(), so
 * an AnalyticsTracker definition must be present in a loaded module. That definition exists only
 * in serviceModule.
 */
package app.config

import auth2.AccessTokenRepository
import auth2.DeleteTokenRepository
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsImpl as Analytics
import app.tracking.events.AnalyticsConfigProvider
import app.tracking.events.AnalyticsConfigSource
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker as AnalyticsTracker
import app.tracking.events.AnalyticsViewModel
import android.content.Context
import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.auth.LoginState
import app.di.modules3.ClickTrackingListener
import com.sky.sport.di.adobeAnalyticsApiKey
import com.sky.sport.di.cmpCookie
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.isDebug
import com.sky.sport.di.loginSharedPreferences
import com.sky.sport.di.requestClientNoCache
import com.sky.sport.di.requestClientNoCacheOkhttpUserAgent
import com.sky.sport.di.territoryHeader
import consent.noop.NoOpConsentApi
import consent.noop.NoOpConsentClient
import deeplink.DeepLinkServiceImpl
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTrackerContract as AnalyticsReporter
import analytics.AnalyticsSink
import app.logging.ErrorLogger
import login.LoginApi
import login.LoginRequestFactory
import login.LoginUseCase
import loginui.CmpViewModel
import loginui.LoginViewModel
import loginui.RegisterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import secureprefs.SecurePreferences
import session.EncryptedPrefsFactory
import session.NoOpSessionListener
import sessiondata.SessionRepository
import app.auth.token.AuthRepository
import app.auth.token.CmpCookieHolder
import app.auth.token.SharedPreferencesTokenStorage
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException

val serviceModule = module {
    //  region Login
    single { AccessTokenRepository(get(requestClientNoCacheOkhttpUserAgent), get()) }

    single { DeleteTokenRepository(get(requestClientNoCache)) }

    single { DeepLinkServiceImpl(get(), get(), get(commonHeaders)) }

    single { NoOpSessionListener() }

    single<SessionRepository> { SessionRepository(get()) }

    // Providing a SecurePreferences instance
    single<SecurePreferences> {
        // Context and ErrorLogger are resolved once, outside the helper, so the retry and the
        // cleanup use the same instances.
        val context = get<Context>()
        val errLogger = get<ErrorLogger>()
        // Tries to build the encrypted preferences. On an IOException or a
        // GeneralSecurityException it logs the error, runs onCleanup and tries exactly once more.
        // If the second attempt also fails, its exception is not caught, so resolving
        // SecurePreferences fails.
        fun createEncryptedPrefs(onCleanup: () -> Unit): SecurePreferences {
            return try {
                EncryptedPrefsFactory.create(context)
            } catch (e: IOException) {
                errLogger.log(e)
                onCleanup()
                EncryptedPrefsFactory.create(context)
            } catch (e: GeneralSecurityException) {
                errLogger.log(e)
                onCleanup()
                EncryptedPrefsFactory.create(context)
            }
        }
        // Cleanup loads the AndroidKeyStore, removes the master key entry and then deletes the
        // "login" preferences file. The retry therefore starts with no key and no file, and any
        // values stored there are lost. Errors from getInstance or load are not caught here.
        createEncryptedPrefs(onCleanup = {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.also {
                // Removing the Key entry from KeyStore
                try {
                    // A KeyStoreException is ignored so that deleting the preferences file still
                    // runs.
                    it.deleteEntry("_androidx_security_master_key_")
                } catch (_: KeyStoreException) {
                    // Do nothing
                }
                // Removing the Preferences file, now with no way to decrypt it
                context.deleteSharedPreferences("login")
            }
        })
    }

    single<CmpCookieHolder> { CmpCookieHolder(get(cmpCookie)) }

    single { SharedPreferencesTokenStorage(get(loginSharedPreferences)) }

    single {
        AuthRepository(
            authService = get(),
            sessionStore = get(),
            tokenStorage = get(),
            cacheManager = get(),
            crashReporter = get(),
            userConfig = get(),
            scope = get()
        )
    }

    single<AuthSession> {
        val initialState = LoginState.LoggedOut
        DefaultAuthSession()
    }

    single { LoginRequestFactory() }

    single { LoginApi() }

    // Four dependencies are resolved by type and passed by position, so their order must match the
    // LoginUseCase constructor.
    single { LoginUseCase(get(), get(), get(), get()) }

    viewModel {
        LoginViewModel(
            loginApi = get(),
            loginNavigator = get(),
            loginRepository = get(),
            authRepository = get(),
            errorHandler = get()
        )
    }

    viewModel {
        CmpViewModel(
            cmpCookieHolder = get(),
            authRepository = get(),
            analytics = get(),
            sportsTracker = get(),
            apiConfig = get()
        )
    }

    viewModel {
        RegisterViewModel(loginRepository = get())
    }
    // endregion Login

    // region: analytics
    viewModel {
        // getOrNull() passes null for firebase when no matching definition is loaded, instead of
        // failing the resolution.
        AnalyticsViewModel(analytics = get(), dispatchers = get(), firebase = getOrNull())
    }

    single { AnalyticsSink() }
    single {
        AnalyticsTracker(
            sharedPreferences = get(),
            territory = get(territoryHeader),
            adobeAnalytics = get(),
            appVersion = get(),
            authTokenProvider = get(),
            coroutineDispatcher = get()
        )
    }
    single<AnalyticsConfigProvider> { AnalyticsConfigProvider(get()) }
    single<AnalyticsConfigSource> { AnalyticsConfigSource() }
    // Binding this through get<AnalyticsTracker>() makes AnalyticsReporter return the same
    // singleton instance as AnalyticsTracker, not a second tracker.
    single<AnalyticsReporter> { get<AnalyticsTracker>() }
    // The API key and the debug flag come from named qualifiers, and the Android context comes
    // from androidContext().
    single<Analytics> { Analytics(applicationContext = androidContext(), apiKey = get(adobeAnalyticsApiKey), isDebug = get(isDebug)) }
    //endregion: analytics

    //region: consent

    // NoOp
    single {  NoOpConsentApi() }
    // endregion
}

// Analytics set up with a placeholder API key and debug logging off
val analyticsStubModule = module {
    single { NoOpConsentClient() }
    // AnalyticsTracker is not defined in this module, so this binding resolves only when another
    // loaded module supplies it.
    single<AnalyticsReporter> { get<AnalyticsTracker>() }
    // The key and the debug flag are fixed literals here instead of named qualifiers.
    single<Analytics> { Analytics(applicationContext = androidContext(), apiKey = "apiKey", isDebug = false) }
    single<AnalyticsConfigProvider> { AnalyticsConfigProvider(get()) }
    single<AnalyticsConfigSource> { AnalyticsConfigSource() }
    single<ClickTrackingListener> { ClickTrackingListener() }
}
