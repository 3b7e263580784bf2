/*
 * Composables that connect a web view screen to shared web state held in
 * ArticleAnalyticsViewModel. Carousel tiles and a floating button send URLs to the navigator and
 * move the transition phase to Start or Finish. WebViewScreen loads its URL, handles close
 * requests and back presses against the navigation stack, and hosts WebComponent. WebComponent's
 * web client callback sets the phase back to Finish. ShareButton publishes a single share action
 * to the shared top bar list, or clears that list.
 */
package app.webview2

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.common.domain.screen.FloatingButton
import com.sky.sport.config.domain.ImageCropsConfig
import app.tracking.events.AnalyticsViewModel
import app.carousel.WebCarouselTileHost
import app.dialog.DialogProvider
import app.dimens.Dimens
import app.effects2.EffectState
import app.links.LinkHandler
import app.navigation6.AnalyticsTracker
import web.WebViewNavigationPolicy
import app.screen.ScreenState
import app.session.WebSessionManager
import app.settings.WebViewSettings
import app.shared.SystemAction
import app.theme.LocalWindowStyles
import app.compose.TopAppBarAction
import app.topbar.TopAppBarActions
import app.transition.TransitionPhase
import app.viewmodel.ArticleAnalyticsViewModel
import app.ui.bindings.ComposableSource
import app.ui.bindings.LoginNavigatorHost
import app.viewmodel.LoginViewModel
import app.viewmodel.WebViewScreenViewModel
import app.webui.WebBackHandler
import app.webui.WebDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.java.KoinJavaComponent

/**
 * Renders the carousel through WebCarouselTileHost. A tap always replaces the selection and loads
 * the URL. The last lambda only acts while selectedUrl is empty, so it can seed a first selection
 * at most once. For example, if it reports "a" and then "b", only "a" is selected and loaded.
 */
@Composable
fun WebCarouselTile(
    navigator: LoginNavigatorHost,
    webState: ArticleAnalyticsViewModel,
    viewModel: LoginViewModel,
    skeleton: ContentCarouselSkeleton,
    config: ImageCropsConfig
) {
    val scope = rememberCoroutineScope()
    val state = viewModel.state.collectAsState()
    // Holds the most recently launched load, so a newer selection can cancel an older one before
    // navigating.
    var pendingJob: Job? by remember { mutableStateOf<Job?>(null) }
    // An empty string means nothing has been chosen yet; both the highlight predicate and the
    // seeding lambda depend on this.
    var selectedUrl by remember { mutableStateOf("") }
    WebCarouselTileHost.render(
        skeleton,
        state.value,
        Component.Tile.CarouselTileType.WEB_CAROUSEL,
        config,
        { component ->
            val webviewUrl = getWebviewUrl(component)
            if (webviewUrl != null) {
                selectedUrl = webviewUrl
                // A quick second tap cancels the first job, so the earlier URL's load is dropped
                // if it has not finished yet.
                pendingJob?.cancel()
                pendingJob = scope.launch {
                    // The phase goes to Start before loading; the callback given to
                    // WebComponentClient in WebComponent sets it back to Finish.
                    webState.setTransitionPhase(TransitionPhase.Start)
                    navigator.loadUrl(webviewUrl)
                }
            }
        },
        null,
        null,
        null,
        { component -> getWebviewUrl(component) == selectedUrl },
        { component ->
            val webviewUrl = getWebviewUrl(component)
            // Unlike a tap, this path leaves the transition phase alone and never replaces an
            // existing selection.
            if (webviewUrl != null && selectedUrl.isEmpty()) {
                selectedUrl = webviewUrl
                pendingJob?.cancel()
                pendingJob = scope.launch {
                    navigator.loadUrl(webviewUrl)
                }
            }
        }
    )
}

/**
 * Shows the floating button. A click loads the target URL if one is set and then marks the
 * transition Finish. Dismissing it forwards the button to viewModel.dismiss.
 */
@Composable
fun FloatingButtonWeb(
    navigator: LoginNavigatorHost,
    viewModel: LoginViewModel,
    viewState: ArticleAnalyticsViewModel,
    mode: ComposableSource,
    button: FloatingButton
) {
    val scope = rememberCoroutineScope()
    val transitionPhase = viewState.transitionPhase.collectAsState()
    val floatingButtonTarget = viewState.floatingButtonTarget.collectAsState()
    // This runs during composition: any source other than NONE, combined with a Finish phase,
    // flips the phase back to Start.
    if (mode != ComposableSource.NONE && transitionPhase.value == TransitionPhase.Finish) {
        viewState.setTransitionPhase(TransitionPhase.Start)
    }
    SystemAction.render(
        button,
        Modifier,
        transitionPhase.value,
        {
            scope.launch {
                // When the target is null nothing is loaded, but the phase is still set to Finish.
                floatingButtonTarget.value?.let { navigator.loadUrl(it) }
                viewState.setTransitionPhase(TransitionPhase.Finish)
            }
        },
        {
            scope.launch {
                viewModel.dismiss(button)
            }
        }
    )
}

@Composable
fun ShareButton(url: String?) {
    // Top bar actions are cleared when the URL is null or blank
    if (url != null && url.isNotBlank()) {
        // The same string serves as the chooser title and as the icon's content description.
        val contentDescription = stringResource(2131886773)
        val context = LocalContext.current
        val icon = Icons.Filled.Share
        val actions = listOf(
            TopAppBarAction(
                image = icon,
                onClick = remember(url, contentDescription, context) {
                    {
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, url)
                        }
                        // Wrapping in a chooser makes the user pick the receiving app each time
                        // rather than using a default.
                        context.startActivity(Intent.createChooser(intent, contentDescription))
                    }
                },
                contentDescription = contentDescription
            )
        )
        // Replaces the whole shared action list with this single share action.
        TopAppBarActions.actions.update { actions }
    } else {
        TopAppBarActions.clear()
    }
}

/**
 * Hosts the web screen. It wires close handling and back navigation to webState.navigationStack
 * and renders WebComponent inside a Crossfade.
 */
@Composable
internal fun WebViewScreen(
    url: String,
    navigator: LoginNavigatorHost,
    viewModel: LoginViewModel,
    webViewUrlHandler: WebViewNavigationPolicy,
    config: ImageCropsConfig,
    dimens: Dimens,
    onUseScrim: (Boolean) -> Unit,
    onBack: () -> Unit,
    linkHandler: LinkHandler,
    onVodClick: (String) -> Unit,
    webState: ArticleAnalyticsViewModel = koinInject(),
    analyticsTracker: AnalyticsTracker,
    screenViewModel: WebViewScreenViewModel = koinViewModel()
) {
    // Called on every recomposition, not once.
    onUseScrim(true)
    LaunchedEffect(url) {
        // Cookies are flushed each time url changes, as well as on first entry.
        CookieManager.getInstance().flush()
    }
    val screenState = navigator.screenState.collectAsState()
    val closeRequested = webState.closeRequested.collectAsState()
    val contentState = webState.contentState.collectAsState()
    val expanded = webState.expanded.collectAsState()
    val overlayState = webState.overlayState.collectAsState()
    val configuration = LocalConfiguration.current
    // rememberSaveable keeps the first seen orientation across activity recreation.
    val orientationState = rememberSaveable { mutableIntStateOf(configuration.orientation) }
    // Written on each composition, so the shared value follows the current configuration's height.
    webState.screenHeight.value = LocalConfiguration.current.screenHeightDp
    // Keyed on url, so both loads run when this screen enters composition and again whenever
    // url changes, not on other recompositions.
    LaunchedEffect(url) {
        navigator.loadUrl(url)
        screenViewModel.load(url)
    }
    // A close request resets the web state and reloads the top of the navigation stack
    if (closeRequested.value) {
        // The order matters: the state is expanded, the pending tile is cleared, the phase is set
        // to Finish and the source to NONE, then the stack top is reloaded. With an empty stack
        // there is no reload, but the flags are still reset.
        if (!expanded.value) {
            webState.setExpanded(true)
        }
        orientationState.intValue
        webState.setPendingTile(null)
        webState.setTransitionPhase(TransitionPhase.Finish)
        webState.setComposableSource(ComposableSource.NONE)
        val navigationStack = webState.navigationStack
        if (!navigationStack.isEmpty()) {
            navigator.loadUrl(navigationStack.lastElement().url)
        }
        // Clearing the flag stops this block from running again on the next recomposition;
        // onCloseHandled is called only after that.
        webState.closeRequested.value = false
        webState.onCloseHandled()
    }
    WebBackHandler(false) {
        // Given a stack [A, B], back pops B and loads A. Given [A], back calls onBack instead of
        // popping the last entry.
        if (webState.navigationStack.size > 1) {
            webState.navigationStack.pop()
            navigator.loadUrl(webState.navigationStack.lastElement().url)
        } else {
            onBack()
        }
    }
    val state: ScreenState = screenState.value
    // Large screens get top padding only; others also get bottom padding. The content always
    // renders WebComponent, passing the current stack size as its index.
    Crossfade(
        targetState = state,
        modifier = if (!LocalWindowStyles.current.isLargeScreen) {
            Modifier.padding(top = dimens.top, bottom = dimens.bottom)
        } else {
            Modifier.padding(top = dimens.top)
        },
        label = "cross_fade"
    ) { _ ->
        WebComponent(
            url,
            "",
            webViewUrlHandler,
            linkHandler,
            navigator,
            webState,
            webState.navigationStack.size,
            onVodClick,
            analytics = analyticsTracker
        )
    }
}

/**
 * Returns a URL only for a Tile or EPGTile whose link is a Webview link, and null for everything
 * else. The carousel uses this for both loading and selection matching.
 */
fun getWebviewUrl(component: Component): String? {
    var url: String? = null
    if (component is Component.Tile) {
        if (component.link is Component.Link.Webview) {
            url = (component.link as Component.Link.Webview).url
        }
    } else if (component is Component.EPGTile) {
        if (component.link is Component.Link.Webview) {
            url = (component.link as Component.Link.Webview).url
        }
    }
    return url
}

/**
 * Builds a WebComponentClient whose callback sets the phase to Finish, shows WebDialog while
 * showDialog is true, and embeds a full-size WebView.
 */
@Composable
internal fun WebComponent(
    baseUrl: String,
    pageTitle: String,
    webViewUrlHandler: WebViewNavigationPolicy,
    linkHandler: LinkHandler,
    navigator: LoginNavigatorHost,
    webState: ArticleAnalyticsViewModel,
    index: Int,
    onClick: (String) -> Unit,
    webViewSettings: WebViewSettings = koinInject(),
    analytics: AnalyticsTracker,
    effectState: EffectState = koinInject(),
    analyticsViewModel: AnalyticsViewModel = koinViewModel(),
    dialogProvider: DialogProvider = koinInject()
) {
    val sessionManager: Lazy<WebSessionManager> = KoinJavaComponent.inject(WebSessionManager::class.java)
    val webClient = WebComponentClient(webViewUrlHandler, linkHandler, webState, index) {
        webState.setTransitionPhase(TransitionPhase.Finish)
    }
    val chromeClient = WebChromeClient()
    val isDarkTheme = LocalWindowStyles.current.isDark
    // Starts false; the dialog's dismiss lambda sets it back to false.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        WebDialog(
            { action -> analytics.navigate(action) },
            dialogProvider,
            { showDialog.value = false },
            analyticsViewModel
        )
    }
    // AndroidView calls factory only once per view instance, so baseUrl is loaded here at
    // creation; a later baseUrl does not reload through this path.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = webClient
                webChromeClient = chromeClient
                loadUrl(baseUrl)
            }
        },
        modifier = Modifier.fillMaxSize().testTag("WebComponent")
    )
}
