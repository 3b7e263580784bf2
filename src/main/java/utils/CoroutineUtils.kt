/*
 * Draws the app shell for a loaded config and shows a snackbar for failed navigations. Each error
 * the snackbar handler emits puts a new OpenSnackbarEvent into a remembered SnackbarStateHolder.
 * An effect keyed on that event then runs PostMessageJob with the localized error and dismiss
 * texts, handing it a DataAccessor over the same holder. The route source gets the bottom-nav
 * items before the shell reads them.
 */
@file:JvmName("CoroutineUtils")

package utils

import ads.AdCache
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.home.DataAccessor
import app.logging.ErrorLogger
import app.messages2.PostMessageJob
import app.navigation6.AnalyticsTracker
import app.snackbar.OpenSnackbarEvent
import app.snackbar.ShowSnackbarHost
import app.snackbar.SnackbarHandler
import app.snackbar.SnackbarStateHolder
import app.snackbar.snackbarConfig
import app.state3.BooleanStateGate
import app.tracking.events.AnalyticsViewModel
import app.ui.bindings.SportScreenLambda
import com.sky.sport.config.AppConfig
import com.sky.sport.group.R
import device.info.DeviceInfo
import flows.SubscriptionStore
import login.LoginStateHolder
import message.SnackbarMessage
import navigation.BottomNav
import navigation.NavigationState
import org.koin.compose.koinInject
import profiles.ProfileRepository
import repositories.LanguageRepository
import session.SessionManager
import tabs.SessionRepository
import tabs2.RouteResolver
import tabs2.RouteSource
import tabs2.TabNavigator
import tokens.TokenStore

/**
 * The app's root content for a loaded app config: the shell (SportScreenLambda) over the config's
 * bottom navigation, under a snackbar host that shows the navigator's failed navigations (an OpenSnackbarEvent
 * posted by PostMessageJob through ShowSnackbarHost's SnackbarHostHolder, then dismissed). A config
 * whose navigation is no bottom nav (a forced upgrade) shows no shell.
 */
@Composable
fun renderContent(
    appConfig: AppConfig,
    sessionManager: SessionManager?,
    onRetry: (Any?) -> Unit,
    onClose: () -> Unit,
    analyticsViewModel: AnalyticsViewModel?,
    adCache: AdCache?,
    languageRepository: LanguageRepository?,
    loginStateHolder: LoginStateHolder?,
    startModalGate: BooleanStateGate?,
    subscriptionStore: SubscriptionStore?,
    profileRepository: ProfileRepository?,
    retryState: Any?,
    deviceInfo: DeviceInfo?,
    tokenStore: TokenStore?,
    sessionRepository: SessionRepository?,
    navigator: AnalyticsTracker,
    tabNavigator: TabNavigator,
    routeResolver: RouteResolver,
    errorLogger: ErrorLogger?,
    snackbarHandler: SnackbarHandler,
) {
    // Returning here comes before every remember and effect, so a config without a bottom nav sets
    // up nothing else, not even the error collector.
    val bottomNav = appConfig.navigation as? BottomNav ?: return
    // The router reads the bottom-nav tree from the route source.
    val routeSource = koinInject<RouteSource>()
    // Keying remember on bottomNav makes this assignment run on the first composition and again
    // only when the bottom nav changes, not on every recomposition.
    remember(bottomNav) { routeSource.items = bottomNav.items }
    val navigationState = remember { NavigationState() }
    val snackbarHostState = remember { SnackbarHostState() }
    // Both strings are read here, in composition, because the effect below runs outside it and can
    // only use captured values.
    val message = stringResource(R.string.error_generic)
    val dismiss = stringResource(R.string.snackbar_dismiss)
    val snackbar = remember { SnackbarStateHolder() }
    // Collection restarts only when snackbarHandler changes. Every emission, whatever it carries,
    // becomes the same kind of event: a short, non-persistent message.
    LaunchedEffect(snackbarHandler) {
        snackbarHandler.errors.collect { snackbar.state.value = OpenSnackbarEvent(SnackbarMessage(false, SnackbarDuration.Short)) }
    }
    // The lifecycle owner is read outside the host's content and passed to the shell.
    val lifecycleOwner = LocalLifecycleOwner.current
    ShowSnackbarHost(snackbarHostState, rememberCoroutineScope()) {
        // The holder is read inside the host's content, so it is the one ShowSnackbarHost
        // provides.
        val holder = snackbarConfig.current
        val event = snackbar.state.value
        // Keying on the event restarts the job for each new event, and any job still running for
        // the previous event is cancelled.
        LaunchedEffect(event) {
            if (event is OpenSnackbarEvent) PostMessageJob(holder, message, dismiss, event) { DataAccessor(snackbar, 1).invoke() }.invoke(this)
        }
        // The shell is placed before the SnackbarHost, so the Box draws the snackbar above the
        // shell, centred along the bottom edge.
        Box(Modifier.fillMaxSize()) {
            SportScreenLambda(
                navigationState, appConfig, loginStateHolder, analyticsViewModel, startModalGate, routeResolver,
                sessionManager, sessionRepository, subscriptionStore, adCache, navigator, null, tokenStore,
                lifecycleOwner, bottomNav, tabNavigator, onRetry, onClose, 1,
            ).invoke(currentComposer, 0)
            SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
        }
    }
}
