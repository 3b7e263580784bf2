/*
 * Builds one of four Compose screens for login-related navigation entries, chosen in compose by
 * the private kind field that the constructors set. Kind 0 places PeldaLioScopeContent inside a
 * preferences section. Kind 1 shows a web view for a URL taken from the back-stack arguments, or
 * from the stored value when the arguments have none. Every other kind resolves a LoginViewModel,
 * starts a session under a random UUID that is remembered for the entry, and shows an auth web
 * view: kind 2 for the login URL in AppConfig, and any other value for the sign-up URL. The value,
 * provider and state fields are untyped and are cast back in compose, so their runtime types must
 * match the branch that kind selects, or the cast throws.
 */
package app.peldalio

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.sky.sport.group.ui.domain.Breakpoints
import app.screen.grid.TaskAction
import app.tracking.events.AnalyticsViewModel
import app.ui.bindings.LoginNavigatorHost
import app.ui.bindings.RedirectDomainCheck
import auth.AuthPageStateFactory
import auth.LoginAnalyticsEffect
import auth.SignUpAnalyticsEffect
import backhandler.BackHandlerAction
import backhandler.BackHandling
import browser.BrowserState
import browser.BrowserStateSavers
import com.sky.sport.config.AppConfig
import com.sky.sport.di.explicitPrefsScope
import com.sky.sport.group.destinations.domain.LoginDestination
import app.screen3.Injection
import dimens.Dimens
import dimens.InsetSides
import effects.ComposableLambdas
import effects.LaunchedEffects
import functions.Action
import functions.ComposableFunction4
import functions.Function1
import insets.InsetsModifiers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import login.LoginSessionStart
import login.LoginViewModel
import prefs.PreferencesSection
import state.Saveables
import viewmodel.KoinScopes
import viewmodel.ViewModelExtras
import viewmodel.ViewModelResolver
import viewmodel.ViewModelStoreOwners
import web.AuthWebViews
import web.WebScreens
import web.WebUrlHolder
import web.WebUtils
import web.WebViewNavigationPolicy
import java.util.UUID

// kind 0: explicit preferences scope, 1: web view screen, 2: login web view, 3: sign-up web view.
class LoginComposables private constructor(
    private val kind: Int,
    private val spacing: Dimens,
    private val onBack: Action,
    private val value: Any?,
    private val navigator: LoginNavigatorHost,
    private val provider: Any?,
    private val state: Any?,
) : ComposableFunction4 {

    /**
     * Fixes kind 0; branch 0 casts provider back to Function1 and state to AnalyticsViewModel.
     */
    constructor(
        spacing: Dimens,
        onBack: Action,
        config: AppConfig,
        navigator: LoginNavigatorHost,
        provider: Function1,
        state: AnalyticsViewModel,
    ) : this(
        kind = 0,
        spacing = spacing,
        onBack = onBack,
        value = config,
        navigator = navigator,
        provider = provider,
        state = state,
    )

    /**
     * Takes kind from the caller and serves the auth branches, where provider is cast to
     * RedirectDomainCheck; passing 0 or 1 here would hit a cast for a different type.
     */
    constructor(
        config: AppConfig,
        onBack: Action,
        provider: Action,
        spacing: Dimens,
        state: AnalyticsViewModel,
        navigator: LoginNavigatorHost,
        kind: Int,
    ) : this(
        kind = kind,
        spacing = spacing,
        onBack = onBack,
        value = config,
        navigator = navigator,
        provider = provider,
        state = state,
    )

    /**
     * Fixes kind 1; value is the fallback URL, provider the web view's navigation policy, and
     * state is cast to TaskAction.
     */
    internal constructor(
        value: String,
        provider: WebViewNavigationPolicy,
        onBack: Action,
        navigator: LoginNavigatorHost,
        spacing: Dimens,
        state: TaskAction,
    ) : this(
        kind = 1,
        spacing = spacing,
        onBack = onBack,
        value = value,
        navigator = navigator,
        provider = provider,
        state = state,
    )

    /**
     * entry must be a NavBackStackEntry for kinds 1 and above, and composerObject a Composer;
     * scope and changed are not read, and the result is always Unit.
     */
    override fun compose(
        scope: Any?,
        entry: Any?,
        composerObject: Any?,
        changed: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val composer = composerObject as Composer
                val prefsScope = explicitPrefsScope
                // Renders PeldaLioScopeContent inside the preferences scope keyed
                // "explicit_prefs_entity", passing all six fields through unchanged.
                PreferencesSection.withScope(
                    "explicit_prefs_entity",
                    prefsScope,
                    null,
                    ComposableLambdas.remember(
                        1733934317,
                        PeldaLioScopeContent(
                            spacing,
                            onBack,
                            value as AppConfig,
                            navigator,
                            provider as Function1,
                            state as AnalyticsViewModel,
                        ),
                        composer,
                    ),
                    composer,
                    3078,
                )
            }

            1 -> {
                val backStack = entry as NavBackStackEntry
                val composer = composerObject as Composer
                val baseBundle = backStack.arguments
                val urlFromBundle = if (baseBundle != null) {
                    // The "url" argument wins only when present and non-empty; a missing Bundle, a
                    // missing key or an empty string all fall back to value.
                    baseBundle.getString("url")?.takeIf { it.isNotEmpty() } ?: value as String
                } else {
                    value as String
                }

                val injectionScope = Injection.scope(composer, 414512006, composer, 1274527078, false)
                composer.startReplaceableGroup(1274527144)
                val shouldResolve = composer.changed(null) or composer.changed(injectionScope)
                val cached = composer.rememberedValue()
                // WebUrlHolder is fetched from Injection when the injection scope changed or this
                // slot holds nothing; otherwise the remembered slot value is used.
                val resolved = if (shouldResolve || cached === Composer.Empty) {
                    Injection.get(WebUrlHolder::class.java, injectionScope, null, null, composer)
                } else {
                    cached
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val urlHolder = resolved as WebUrlHolder
                // The URL is written into the holder and then read back, so the screen shows
                // whatever url() returns after setUrl, not necessarily urlFromBundle.
                urlHolder.setUrl(urlFromBundle)
                val currentUrl = urlHolder.url()
                // Bottom padding is spacing.bottom only on phones (smallest width under
                // Breakpoints.SMALL_DP). Otherwise it is 0.dp.
                val isLargeScreen = composer.consume(LocalContext).resources.configuration.smallestScreenWidthDp >= Breakpoints.SMALL_DP
                val modifier = Modifier.padding(
                    bottom = if (!isLargeScreen) spacing.bottom else 0.dp,
                )
                // Only the bottom padding is applied here; the navigation policy, back action,
                // navigator and TaskAction are passed straight through.
                WebScreens.webViewScreen(
                    currentUrl,
                    provider as WebViewNavigationPolicy,
                    onBack,
                    navigator,
                    modifier,
                    state as TaskAction,
                    null,
                    null,
                    composer,
                    0,
                    192,
                )
            }

            2 -> {
                val backStack = entry as NavBackStackEntry
                val composer = composerObject as Composer
                composer.startReplaceableGroup(-1614864554)
                // Throws when the composition has no ViewModelStoreOwner; otherwise the view model
                // comes from that owner's store and the current Koin scope, so recompositions
                // under the same store get the same instance.
                val owner = ViewModelStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ViewModelExtras.defaultExtras(owner, composer)
                val koinScope = KoinScopes.currentScope(composer)
                val resolved = ViewModelResolver.resolve(
                    LoginViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    koinScope,
                    null,
                )
                composer.endReplaceableGroup()
                val authViewModel = resolved as LoginViewModel

                // A fresh id is created once per entry and handed to the view model.
                composer.startReplaceGroup(1586806366)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                // The slot is Empty only on the first composition for this entry, so the launch
                // runs once per id; it runs in viewModelScope and is not cancelled when this
                // composition leaves.
                if (remembered === empty) {
                    val newId = UUID.randomUUID()
                    remembered = newId
                    authViewModel.viewModelScope.launch(block = LoginSessionStart(authViewModel, newId, null))
                    composer.updateRememberedValue(remembered)
                }
                val uuid = remembered as UUID
                composer.endReplaceGroup()

                val config = value as AppConfig
                val signUpUrl = config.signUp?.url
                val login = config.login
                // Nothing is drawn when the login section or its loginUrl is null, though the view
                // model and session id above have already been set up.
                if (login != null) {
                    val loginUrl = login.loginUrl
                    if (loginUrl != null) {
                        // The mutable holder is shared by LoginAnalyticsEffect and
                        // AuthPageStateFactory, so both read the label set below; it stays null
                        // when the destination has no analytics.
                        val analyticsLabel = Ref.ObjectRef<Any?>()
                        // The entry's arguments (an empty Bundle when it has none) are decoded
                        // with the destination's argument types.
                        val analytics = backStack.toRoute<LoginDestination>().analytics
                        if (analytics != null) {
                            analyticsLabel.element = WebScreens.analyticsFor(analytics)
                        }

                        composer.startReplaceGroup(1586820631)
                        val backChanged = composer.changed(onBack)
                        var backAction = composer.rememberedValue()
                        // The back action is rebuilt only when onBack changes identity or on first
                        // composition, so the handler keeps a stable instance otherwise.
                        if (backChanged || backAction === empty) {
                            backAction = BackHandlerAction(11, onBack)
                            composer.updateRememberedValue(backAction)
                        }
                        val onBackPressed = backAction as Action
                        composer.endReplaceGroup()
                        BackHandling.register(false, onBackPressed, composer, 0)

                        val analyticsTracker = state as AnalyticsViewModel
                        // Keyed on Unit, the analytics effect starts once when this branch enters
                        // composition and is not restarted by recomposition.
                        LaunchedEffects.start(LoginAnalyticsEffect(analyticsLabel, analyticsTracker, null), composer, Unit)

                        val redirectUri = config.login?.redirectUri
                        // Because uuid is remembered, the built URL stays the same across
                        // recompositions; redirectUri may be null.
                        val buildLoginUrl = WebUtils.buildAuthUrl(loginUrl, redirectUri, uuid)
                        // The browser state is saved with BrowserStateSavers.saver and restored
                        // after recreation; a change in the built URL discards it and calls the
                        // factory again.
                        val loginUrlRequest = Saveables.rememberSaveable(
                            arrayOf<Any?>(buildLoginUrl),
                            BrowserStateSavers.saver,
                            null,
                            AuthPageStateFactory(buildLoginUrl, loginUrl, signUpUrl, analyticsLabel, 0),
                            composer,
                            0,
                            4,
                        ) as BrowserState

                        // The provider is invoked on every recomposition of this branch to produce
                        // the navigation policy.
                        val redirectDomainAllowlist =
                            (provider as RedirectDomainCheck).invoke() as WebViewNavigationPolicy
                        val webViewModifier = InsetsModifiers.insetsPadding(
                            Modifier.padding(top = spacing.top).testTag("AuthWebView"),
                            InsetSides(3, 3),
                        )
                        AuthWebViews.authWebView(
                            loginUrlRequest,
                            redirectDomainAllowlist,
                            analyticsTracker,
                            navigator,
                            webViewModifier,
                            null,
                            composer,
                            512,
                        )
                    }
                }
            }

            else -> {
                val backStack = entry as NavBackStackEntry
                val composer = composerObject as Composer
                composer.startReplaceableGroup(-1614864554)
                val owner = ViewModelStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ViewModelExtras.defaultExtras(owner, composer)
                val koinScope = KoinScopes.currentScope(composer)
                val resolved = ViewModelResolver.resolve(
                    LoginViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    koinScope,
                    null,
                )
                composer.endReplaceableGroup()
                val authViewModel = resolved as LoginViewModel

                // A fresh id is created once per entry and handed to the view model.
                composer.startReplaceGroup(-1160737193)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (remembered === empty) {
                    val newId = UUID.randomUUID()
                    remembered = newId
                    authViewModel.viewModelScope.launch(block = LoginSessionStart(authViewModel, newId, null))
                    composer.updateRememberedValue(remembered)
                }
                val uuid = remembered as UUID
                composer.endReplaceGroup()

                val config = value as AppConfig
                val signUp = config.signUp
                // Mirrors the login branch with the roles swapped: nothing is drawn unless signUp
                // and its url are present, while loginUrl may be null and is only handed to the
                // page factory.
                if (signUp != null) {
                    val signUpAuthUrl = signUp.url

                    if (signUpAuthUrl != null) {
                        val loginUrl = config.login?.loginUrl
                        val analytics = backStack.toRoute<LoginDestination>().analytics
                        val analyticsLabel = Ref.ObjectRef<Any?>()
                        if (analytics != null) {
                            analyticsLabel.element = WebScreens.analyticsFor(analytics)
                        }

                        composer.startReplaceGroup(-1160722928)
                        val backChanged = composer.changed(onBack)
                        var backAction = composer.rememberedValue()
                        if (backChanged || backAction === empty) {
                            backAction = BackHandlerAction(12, onBack)
                            composer.updateRememberedValue(backAction)
                        }
                        val onBackPressed = backAction as Action
                        composer.endReplaceGroup()
                        BackHandling.register(false, onBackPressed, composer, 0)

                        val analyticsTracker = state as AnalyticsViewModel
                        // SignUpAnalyticsEffect replaces the login effect, reading the same shared
                        // label holder.
                        LaunchedEffects.start(SignUpAnalyticsEffect(analyticsLabel, analyticsTracker, null), composer, Unit)

                        // The redirect comes from the sign-up section, not from the login section.
                        val redirectUri = config.signUp?.redirectUri
                        val buildSignUpUrl = WebUtils.buildAuthUrl(
                            signUpAuthUrl,
                            redirectUri,
                            uuid,
                        )
                        val signUpUrlRequest = Saveables.rememberSaveable(
                            arrayOf<Any?>(buildSignUpUrl),
                            BrowserStateSavers.saver,
                            null,
                            AuthPageStateFactory(buildSignUpUrl, loginUrl, signUpAuthUrl, analyticsLabel, 1),
                            composer,
                            0,
                            4,
                        ) as BrowserState

                        val redirectDomainAllowlist =
                            (provider as RedirectDomainCheck).invoke() as WebViewNavigationPolicy
                        val webViewModifier = InsetsModifiers.insetsPadding(
                            Modifier.padding(top = spacing.top),
                            InsetSides(3, 3),
                        )
                        AuthWebViews.authWebView(
                            signUpUrlRequest,
                            redirectDomainAllowlist,
                            analyticsTracker,
                            navigator,
                            webViewModifier,
                            null,
                            composer,
                            512,
                        )
                    }
                }
            }
        }
        return Unit
    }
}
