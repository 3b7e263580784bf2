package com.sky.sport.group

import analytics.Analytics
import android.content.res.Configuration
import android.os.Bundle
import app.parsing.ConfigParser
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.lifecycleScope
import app.config2.ChannelObserver
import app.tracking.events.AnalyticsViewModel
import org.koin.androidx.compose.koinViewModel
import app.config2.StreamingSession
import kotlinx.coroutines.launch
import login.LoginErrorHandler
import app.main.setup.MainActivityServiceLookup
import app.main.setup.NotificationTagsCallback
import app.main.setup.ProfileSyncCoroutine
import app.main.setup.SyncPreferencesCoroutine
import auth.LoginAuthViewModel
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import app.consent.ConsentStartState
import app.home.LifecycleStartEffectAction
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.group.cmp.data.CmpManagerImpl
import com.sky.sport.group.network.data.opentelemetry.HttpClientTelemetry
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.notifications.NotificationsManagerImpl
import androidx.compose.ui.res.stringResource
import app.config.remote.ConfigApiClient
import app.config.remote.ConfigRepository
import app.config.remote.ErrorResultEmitter
import app.logging.ErrorLogger
import app.navigation6.AnalyticsTracker
import app.remote.RemoteFetch
import app.snackbar.SnackbarHandler
import app.survey.SurveyManager
import app.theme.AppTheme
import app.ui.ErrorContent
import app.ui.LoadingIndicator
import com.sky.sport.config.AppConfig
import com.sky.sport.navigation.domain.BottomNavRepository
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import app.theme.LocalAppTheme
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import com.sky.sport.group.ui.domain.Breakpoints
import com.sky.sport.group.ui.presentation.SkyTheme
import com.sky.sport.group.ui.ui.SkyGlobal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import navigation.BottomNav
import notifications.Navigator
import navigation2.DeepLinkRouter
import org.koin.compose.koinInject
import sport.common.domain.ConfigState
import sport.common.domain.DeviceInfo
import tabs2.RouteSource
import tabs2.TabNavigator
import tabs2.TabState
import utils.renderContent

/**
 * The launcher activity: loads the app config from the config API url (ConfigApiClient, the baseUrl
 * setting) and shows the app's root content (renderContent) for it inside the app theme (SkyGlobal), told whether
 * the device is a tablet (600dp and wider) and whether it is held in landscape, with the app theme
 * from the Koin graph as LocalAppTheme and the window's size class as LocalWindowStyles. Until the
 * config is loaded it shows the app name over a loading indicator; a failed load shows the error
 * with a retry. Each start shows the consent dialog, inside the system bars, while consent is still required.
 * The theme's colour scheme is reported to analytics, and a loaded config's segmented notifications
 * give the notification tags their defaults before the notification status is reported. Once the
 * shell shows, the survey pipeline (SurveyManager) starts.
 */
class MainActivity : ComponentActivity() {
    // The start's lookups in the Koin graph (MainActivityServiceLookup), each made when first used.
    private val streamingSession: Lazy<LoginErrorHandler> = lookup(0)
    val loginAuthViewModel: Lazy<LoginAuthViewModel> = lookup(1)
    val navigator: Lazy<Navigator> = lookup(2)
    private val analyticsTracker: Lazy<AnalyticsTrackerContract> = lookup(3)
    private val dispatcher: Lazy<CoroutineDispatcher> = lookup(4)
    private val deviceInfo: Lazy<DeviceInfo> = lookup(5)

    /** The strings NotificationTagsCallback(0) hands over (its caller, app/ui/compose/ScreenContent, is out). */
    val pendingItems = mutableListOf<String>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> lookup(index: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityServiceLookup(this, index) as () -> T)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cold start: from the splash theme to the app theme.
        ConfigParser(this).performColdStart()
        super.onCreate(savedInstanceState)
        // The streaming session's geo lookup, then its start once signed in (ChannelObserver).
        lifecycleScope.launch { ChannelObserver(streamingSession.value as StreamingSession, this).observe() }
        setContent {
            val configuration = LocalConfiguration.current
            SkyGlobal(
                isTablet = configuration.smallestScreenWidthDp >= Breakpoints.SMALL_DP,
                isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
            ) {
                CompositionLocalProvider(
                    LocalAppTheme provides koinInject<AppTheme>(),
                    LocalWindowStyles provides WindowStyles.of(configuration),
                ) {
                    val darkMode = SkyTheme.isDarkMode
                    LaunchedEffect(darkMode) {
                        withContext(dispatcher.value) {
                            SyncPreferencesCoroutine(if (darkMode) "dark" else "light", analyticsTracker).invoke(this)
                        }
                    }
                    Surface(modifier = Modifier.fillMaxSize(), color = SkyTheme.skyColors.coreBackground) {
                        AppContent()
                    }
                }
            }
        }
    }

    /**
     * Fetches the app config into the config repository (RemoteFetch; a thrown failure becomes an
     * Error state through ErrorResultEmitter) and shows what the repository holds; a loaded config's
     * bottom nav goes to the BottomNavRepository before the root content is shown.
     */
    @Composable
    private fun AppContent() {
        val configRepository = koinInject<ConfigRepository>()
        val configApiClient = koinInject<ConfigApiClient>()
        val bottomNavRepository = koinInject<BottomNavRepository>()
        var attempt by remember { mutableIntStateOf(0) }
        LaunchedEffect(configRepository, attempt) {
            configRepository.updates.value = ConfigState.Loading
            flow<ConfigState<*>> { RemoteFetch(configRepository, configApiClient.url(), null).invoke(this) }
                .catch { ErrorResultEmitter().emitError(this, it) }
                .collect { configRepository.updates.value = it }
        }
        when (val state = configRepository.updates.collectAsState().value) {
            is ConfigState.Success<*> -> {
                val appConfig = state.data as AppConfig
                remember(appConfig) { (appConfig.navigation as? BottomNav)?.let(bottomNavRepository::initBottomNav) }
                // The config's airship part takes the push SDK off (the notifications manager's).
                val notificationsManager = koinInject<NotificationsManager>()
                remember(appConfig) { (notificationsManager as? NotificationsManagerImpl)?.takeOff(appConfig.airship) }
                // The config's default tags go to the notification tags; then the notification status
                // is reported with the followed tags and the device's model and OS.
                LaunchedEffect(appConfig) {
                    NotificationTagsCallback(this@MainActivity, 1).invoke(appConfig.segmentedNotifications)
                    val notifications = Ref.ObjectRef<String>()
                    notifications.element = loginAuthViewModel.value.followingTags().joinToString(",")
                    withContext(dispatcher.value) {
                        ProfileSyncCoroutine(Analytics(), notifications, this@MainActivity, analyticsTracker, deviceInfo).invoke(this)
                    }
                }
                // The loaded config's openTelemetry part starts the HTTP clients' tracing.
                val telemetry = koinInject<HttpClientTelemetry>()
                remember(appConfig) { telemetry.start(appConfig.openTelemetry) }
                // The loaded config's consent settings set up the consent dialog the start asks for.
                val cmpManager = koinInject<CmpManager>()
                remember(appConfig) {
                    (cmpManager as? CmpManagerImpl)?.setUpCmp(this, appConfig.consentManagement) { onBackPressedDispatcher.onBackPressed() }
                }
                // Once set up, the start's consent prompt (while consent is still required).
                val consentState = remember(cmpManager) { ConsentStartState(cmpManager) }
                val bars = WindowInsets.systemBars
                val density = LocalDensity.current
                val layoutDirection = LocalLayoutDirection.current
                LifecycleStartEffect(consentState) {
                    LifecycleStartEffectAction(
                        consentState,
                        bars.getLeft(density, layoutDirection),
                        bars.getTop(density),
                        bars.getRight(density, layoutDirection),
                        bars.getBottom(density),
                    ).invoke(this)
                }
                val router = koinInject<DeepLinkRouter>()
                val navigator = koinInject<AnalyticsTracker>()
                val routeSource = koinInject<RouteSource>()
                val selectedChipNavUseCase = koinInject<SelectedChipNavUseCase>()
                val tabNavigator = remember(router) { TabNavigator(router, TabState(router, routeSource), selectedChipNavUseCase, navigator) }
                renderContent(
                    appConfig, null, { attempt++ }, { finish() }, koinViewModel<AnalyticsViewModel>(), null, null, null, null, null, null, null, null, null, null,
                    navigator, tabNavigator, router, koinInject<ErrorLogger>(), koinInject<SnackbarHandler>(),
                )
                // Once the shell is shown, the survey pipeline starts (it fetches the config into a
                // repository of its own); its intercept is displayed only while the user is logged in.
                val surveyManager = koinInject<SurveyManager>()
                LaunchedEffect(surveyManager) { surveyManager.start() }
            }
            is ConfigState.Error -> ErrorContent(state.error, Modifier) { attempt++ }
            else -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.app_name), style = SkyTheme.typography.headline5, color = SkyTheme.skyColors.headerTextColor)
                LoadingIndicator()
            }
        }
    }
}
