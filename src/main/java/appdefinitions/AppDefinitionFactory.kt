/*
 * Builds the analytics and login objects for Koin definitions. Each registration passes a fixed
 * id, and invoke maps that id to one constructor call whose arguments are resolved from the scope
 * passed in first. Several ids share a constructor, so one type can sit behind more than one
 * registration. Any id not listed falls through to the access-token repository.
 */
package appdefinitions

import analytics.Analytics
import analytics.AnalyticsSink
import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.auth.token.AuthRepository
import app.auth.token.CmpCookieHolder
import app.peldalio.LoginNavigator
import app.tracking.events.AnalyticsConfigProvider
import app.tracking.events.AnalyticsConfigSource
import app.tracking.events.AnalyticsTracker
import app.tracking.events.AnalyticsViewModel
import auth2.AccessTokenRepository
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsImpl
import com.sky.sport.di.cmpCookie
import com.sky.sport.di.requestClientNoCacheOkhttpUserAgent
import com.sky.sport.di.territoryHeader
import com.sky.sport.login.service.LoginServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import login.LoginApi
import login.LoginRequestFactory
import loginui.LoginUiState
import loginui.LoginViewModel
import loginui.RegisterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import session.EncryptedPrefsFactory
import tracking.AnalyticsEvents

/**
 * Definition bodies of the analytics and login modules (app.di.modules3.DiModuleBlock(0), (1) and
 * (2)), selected by [id]; each builds the type its registration names, with the constructor that
 * type has. p1 is the resolving Koin Scope.
 */
class AppDefinitionFactory(val id: Int) : (Any?, Any?) -> Any? {
    /**
     * p2 is never read. The unnamed scope.get() calls are resolved by the constructor's parameter
     * types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A first argument that is not a Scope makes this cast throw ClassCastException.
        val scope = p1 as Scope
        return when (id) {
            2, 4, 11 -> AnalyticsEvents(scope.get<AnalyticsTrackerContract>())
            // territoryHeader is a qualifier that picks one of several registrations of the same
            // type.
            3, 10 -> AnalyticsTracker(scope.get(territoryHeader), scope.get<AdobeAnalyticsImpl>(), scope.get<AuthSession>(), scope.get<CoroutineDispatcher>())
            5, 12 -> AnalyticsConfigProvider(scope.get<AnalyticsConfigSource>())
            6, 13 -> AnalyticsConfigSource()
            // getOrNull lets the third dependency be absent: with no registration it passes null
            // rather than failing resolution.
            7, 14 -> AnalyticsViewModel(scope.get<AnalyticsTrackerContract>(), scope.get<CoroutineDispatcher>(), scope.getOrNull())
            8, 15 -> Analytics()
            9 -> AnalyticsSink()
            16 -> LoginServiceImpl(scope.get(), scope.get())
            17 -> LoginRequestFactory()
            18 -> CmpCookieHolder(scope.get(cmpCookie))
            // Only LoginNavigator's type is named; the other four arguments are inferred from the
            // constructor's parameter types.
            19 -> LoginViewModel(scope.get(), scope.get<LoginNavigator>(), scope.get(), scope.get(), scope.get())
            20 -> RegisterViewModel(scope.get())
            // The login preferences: the encrypted "login" file.
            23 -> EncryptedPrefsFactory.create(scope.androidContext()).preferences
            24 -> LoginUiState()
            25 -> DefaultAuthSession()
            // Named arguments tie each resolved dependency to its parameter, so reordering the
            // constructor's parameters cannot swap them.
            26 -> AuthRepository(
                authService = scope.get(),
                sessionStore = scope.get(),
                tokenStorage = scope.get(),
                cacheManager = scope.get(),
                crashReporter = scope.get(),
                userConfig = scope.get(),
                scope = scope.get(),
            )
            27 -> LoginApi()
            28 -> LoginNavigator(scope.get(), 0)
            else -> AccessTokenRepository(scope.get(requestClientNoCacheOkhttpUserAgent), scope.get())
        }
    }
}
