package lists

import android.graphics.Color.parseColor
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.home.StateAccessor
import app.navigation.ComposableScreen
import app.navigation.NavGraphBuilderAction
import app.navigation.PrefsKeys
import app.navigation4.ModalContent
import app.peldalio.EntityPreferenceRoute
import app.peldalio.LoginComposables
import app.routes.VideoDestination
import app.ui.bindings.RedirectDomainCheck
import app.logging.ErrorLogger
import app.navigation2.NavDestinationContent
import com.sky.sport.group.destinations.domain.WebDestination
import navigation.LiveStreamRoutes
import navigation2.Start
import navigation2.StateHolder
import reporting.ErrorReportingSource.ErrorReporter
import androidx.compose.runtime.currentComposer
import com.sky.sport.group.destinations.domain.LoginDestination
import com.sky.sport.group.destinations.domain.SignUpDestination
import org.koin.androidx.compose.koinViewModel
import web.WebPageNavigator
import androidx.navigation.NavType
import androidx.navigation.navArgument
import org.koin.compose.koinInject
import app.navigation4.BottomNavItem
import app.navigation4.Menu
import app.navigation4.SegmentedNotifications
import config.ConfigWrapper
import navigation.NavigationKeys
import screens.NotificationsSection
import app.navigation6.AnalyticsTracker
import app.state3.BooleanStateGate
import app.topbar.TopAppBarActions
import app.tracking.events.AnalyticsViewModel
import ads.AdCache
import canvas.CanvasState
import dimens.Dimens
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import com.sky.sport.common.presentation.TopAppBarStateManagerImpl
import com.sky.sport.common.presentation.TopAppBarVisibilityStateManager
import com.sky.sport.config.AppConfig
import com.sky.sport.group.R
import com.sky.sport.group.ui.presentation.SkyTheme
import flows.SubscriptionStore
import login.LoginStateHolder
import navigation.BottomNav
import navigation.NavigationState
import navitems.ItemIcon
import session.SessionManager
import tabs.SessionRepository
import tabs2.RouteResolver
import tabs2.TabNavigator
import tokens.TokenStore
import tabs.TabContentLambda
import tabs.TabIndicatorLambda
import tabs.TabWidthMeasurer
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import com.sky.sport.navigation.TopTabsContract
import com.sky.sport.navigation.useCase.SelectedTabsUseCase
import com.sky.sport.navigationui.domain.interfaces.TopNavigation
import com.sky.sport.navigationui.domain.interfaces.TopNavigationRepository
import app.ui.content.TextLambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.CenteredPaneContent
import app.navigation4.ScreenLink
import app.shared.PaneScope
import app.ui.ErrorContent
import app.ui.LoadingIndicator
import app.url.EventViewModel
import com.sky.sport.common.domain.navigation.LocalTopNavThemes
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import sport.common.domain.ConfigState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.deployment.ContentConfig
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.platform.LocalUriHandler
import app.model.EventCentreContext
import app.navigation4.AppLink
import app.navigation4.Browser2
import app.navigation4.DeepLinkLink
import app.navigation4.EventListScreen
import app.navigation4.ExternalWebview
import app.navigation4.InternalWebLink
import app.navigation4.SoldaVanScreen
import app.navigation4.SystemAction
import app.navigation4.SystemNavigationItem
import app.navigation4.TimelineScreen
import app.navigation4.TopNav
import app.navigation4.WebLink
import app.ralnovo.SoldaVan
import app.tallalor.EventScreen
import androidx.compose.foundation.clickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalContext
import app.auth.AuthSession
import app.effects.EffectLambda
import app.home.MenuActionHandler
import app.navigation4.Browser
import app.navigation4.SystemLink
import app.setup.LambdaDispatcher
import app.shared.SharedHelpers
import app.sport.ui.ButtonContentLambda
import app.tallalor.EventNavGraph
import librarycatalog.LibraryCatalog
import librarydata.Library
import licenses.LibraryEntry
import licenseui.LicenseStyle
import menu.AppLinkAction
import menu.BrowserAction
import menu.MenuAction
import menu.SystemActionType
import menu.WebAction
import navcontract.NavigationContract
import onboarding.OnboardingViewModel
import screens.ScreenStateHolder
import app.timeline.TimelineContent
import app.url.EventScreenActionsViewModel
import app.navigation3.ModalBottomSheetSlot
import app.navigation3.ModalDialogScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.rememberModalBottomSheetState
import app.weblink.WebLinkContent
import helpers.render
import kotlinx.coroutines.flow.emptyFlow
import app.navigation4.NavItem
import web.WebViewNavigationPolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.chips.ChipItems
import app.home.ComponentRenderer
import app.home.ImpressionAction
import androidx.compose.runtime.rememberCoroutineScope
import reporting.AnalyticsManager
import app.navigation4.ChipGroupNav
import kotlinx.collections.immutable.toImmutableList
import app.routing.DestinationResolver
import app.session2.SessionListener
import com.sky.sport.group.destinations.domain.WebLinkDestination

/**
 * The app's root shell: the top app bar with the header of the current route's bottom item, the top
 * tabs of the current route, the nav host over the router's destinations (the route slugs of the
 * bottom-nav tree) and the bottom navigation built from [bottomNav]. The shell makes the NavController
 * and binds it to [navigator]; back goes through the navigator, which runs [onClose] at the start destination. A [deepLinkRoute] is
 * opened once the graph is set, and with [isDeepLinkNavigation] the top tabs its route names are selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showSportScreen(
    navigationState: NavigationState,
    appConfig: AppConfig?,
    loginStateHolder: LoginStateHolder?,
    analyticsViewModel: AnalyticsViewModel?,
    startModalGate: BooleanStateGate?,
    routeResolver: RouteResolver,
    sessionManager: SessionManager?,
    sessionRepository: SessionRepository?,
    subscriptionStore: SubscriptionStore?,
    adCache: AdCache?,
    navigator: AnalyticsTracker,
    canvasState: CanvasState?,
    tokenStore: TokenStore?,
    lifecycleOwner: LifecycleOwner,
    bottomNav: BottomNav,
    tabNavigator: TabNavigator,
    onRetry: (Any?) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier?,
    deepLinkRoute: String?,
    deepLinkTopTab: Int?,
    isDeepLinkNavigation: Boolean,
) {
    val items = bottomNav.items
    val navController = rememberNavController()
    // The router walks the bottom-nav tree once: it gives the graph's routes and the start route.
    val destinations = remember(items) { routeResolver.getDeepLinks() }
    // The top tabs: a selection per bottom item (set up at the start route), the rows of the route's top nav.
    val topNavigation = koinInject<TopNavigation>()
    val topNavigationRepository = koinInject<TopNavigationRepository>()
    val topTabs = koinInject<TopTabsContract>()
    val selectedTabsUseCase = koinInject<SelectedTabsUseCase>()
    val startRoute = remember(items) { routeResolver.getStartRoute(items).also { if (!topNavigation.isInitialized) topNavigation.setup(it) } }
    remember(navController) {
        navigator.attachController(navController)
        items.forEach { TopAppBarStateManagerImpl.updateHeaders(it.text, it.header) }
    }
    // Back goes through the navigator: at the start destination it closes the app.
    BackHandler { navigator.setCloseAction(onClose) }
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    LaunchedEffect(currentRoute) { navigationState.onRouteChanged(currentRoute) }
    val actions by TopAppBarActions.actions.collectAsState()
    val theme = if (isSystemInDarkTheme()) bottomNav.theme.dark else bottomNav.theme.light
    Scaffold(
        modifier = modifier ?: Modifier.fillMaxSize(),
        containerColor = SkyTheme.skyColors.coreBackground,
        topBar = {
            Column {
                val header = TopAppBarStateManagerImpl.findHeaderByRoute(currentRoute, currentRoute == startRoute, "")
                // The header's theme (light or dark): its background, text colour and font.
                val headerTheme = header?.theme?.currentTheme(isSystemInDarkTheme())
                val font = headerTheme?.text?.font
                // The bar hides while the top-bar visibility manager says so.
                if (!koinInject<TopAppBarVisibilityStateManager>().topBarHiddenStateFlow.collectAsState().value) TopAppBar(
                    title = {
                        if (header?.type == NavigationHeaderType.Logo) {
                            Text(stringResource(R.string.app_name), style = SkyTheme.typography.styleWithFont(font, SkyTheme.typography.headline5))
                        } else {
                            Text(header?.text.orEmpty(), style = SkyTheme.sportHeaderTypography.styleWithFont(font))
                        }
                    },
                    actions = {
                        actions.forEach { action ->
                            IconButton(onClick = action.onClick, modifier = Modifier.testTag(action.testTag)) {
                                Icon(action.image, contentDescription = action.contentDescription)
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = parseColorOr(headerTheme?.backgroundColor?.mainColor.orEmpty(), SkyTheme.skyColors.coreBackground),
                        titleContentColor = parseColorOr((headerTheme?.text?.color?.mainColor ?: headerTheme?.textColor).orEmpty(), SkyTheme.skyColors.headerTextColor),
                    ),
                )
                // The tab rows depend on the route on screen (the selection of its bottom item); a tab
                // click selects it and opens its route.
                val selections = remember { mutableIntStateOf(0) }
                val rows = remember(currentRoute, selections.intValue) {
                    if (currentRoute == null) emptyList() else {
                        topNavigationRepository.selectedTabIndexes.value.getOrNull(routeResolver.findItemIndex(currentRoute))
                            ?.let { topNavigation.selectedTabIndex.value = it }
                        topTabs.getTopTabs()
                    }
                }
                val density = LocalDensity.current.density
                rows.forEachIndexed { rowIndex, row ->
                    if (row.items.isNotEmpty()) {
                        val tabTheme = row.themes.currentTheme(isSystemInDarkTheme())
                        val indicatorWidth = remember(rowIndex) { mutableStateOf(0.dp) }
                        ScrollableTabRow(row.selectedTabIndex, containerColor = Color.Transparent, edgePadding = 0.dp,
                            indicator = { TabIndicatorLambda(row.selectedTabIndex, indicatorWidth, tabTheme, tabTheme)(it) }) {
                            row.items.forEachIndexed { index, tab ->
                                val tabWidth = remember(rowIndex, index) { mutableStateOf(0) }
                                // The selected tab's width is the indicator's.
                                val measurer = TabWidthMeasurer(density, indicatorWidth, index == row.selectedTabIndex)
                                Tab(index == row.selectedTabIndex, {
                                    topTabs.selectTopTab(index, rowIndex)
                                    selections.intValue++
                                    navigator.navigateToRoute(tab.navigationSlug.slug, owner = lifecycleOwner)
                                }, Modifier.layout { measurable, constraints -> measurer(this, measurable, constraints) as MeasureResult }) {
                                    // The top-nav bar's tab, in the row's theme (the light one where it has no text colours).
                                    TabContentLambda(tab, tabTheme, index == row.selectedTabIndex, tabWidth, row.themes.light)(this)
                                }
                            }
                        }
                    }
                }
            }
        },
        bottomBar = {
            val destinationResolver = koinInject<DestinationResolver>()
            val openBrowser = browserOpener(navigator, analyticsViewModel ?: koinViewModel())
            NavigationBar(containerColor = parseColorOr(theme.backgroundColor.mainColor, SkyTheme.skyColors.coreBackground)) {
                // The item the page on screen was opened from (an event page keeps it).
                val selected = remember(currentRoute) { items.indexOf(destinationResolver.resolve(bottomNav)) }
                items.forEachIndexed { index, item ->
                    NavigationBarItem(
                        selected = index == selected,
                        onClick = { (item.content as? Browser)?.let { openBrowser(it, item) } ?: openBottomItem(item, navigator, analyticsViewModel, lifecycleOwner) },
                        icon = { ItemIcon(item.icon, index == selected) },
                        label = { TextLambda(item, theme, index == selected).invoke(currentComposer, 0) },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = parseColorOr(theme.icon.activeColor, Color.Unspecified),
                            unselectedIconColor = parseColorOr(theme.icon.inactiveColor, Color.Unspecified),
                            selectedTextColor = parseColorOr(theme.text.activeColor, Color.Unspecified),
                            unselectedTextColor = parseColorOr(theme.text.inactiveColor, Color.Unspecified),
                        ),
                    )
                }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            val onboarding = viewModel<OnboardingViewModel>()
            NavHost(navController = navController, startDestination = startRoute) {
                destinations.forEach { destination ->
                    composable(destination.route) {
                        RouteContent(destination.item, destination.route, appConfig, navigator, analyticsViewModel) { navigator.setCloseAction(onClose) }
                    }
                }
                // The event-centre route that event-centre links open.
                NavGraphBuilderAction(Dimens(0.dp, 0.dp), 0)(this)
                // The event screen that event links open and the privacy options page; the onboarding.
                EventNavGraph({ navigator.setCloseAction {} }, PaddingValues(0.dp), 0)(this)
                EventNavGraph({ navigator.setCloseAction {} }, PaddingValues(0.dp), 1)(this)
                if (appConfig != null) {
                    SharedHelpers.addOnboardingDestination(this, null, appConfig, onboarding, NavigationContract(navigator::shouldAllowClose))
                }
                // The full-screen player that video links open (navigation2.NavigationClickHandler); back leaves it.
                composable<VideoDestination> { ComposableScreen({ navigator.setCloseAction {} }, 2).invoke(this, it) }
                // The explicit-preferences destination: the entity screen, and the entity search
                // screen of an encoded screen url; dismissing goes back.
                composable(PrefsKeys.prefsEntity) {
                    EntityPreferenceRoute(false, koinInject(), Dimens(0.dp, 0.dp), navigator, koinInject()) { navigator.setCloseAction {} }(this, it)
                }
                // The sign-in and sign-up pages (the more menu's login and register), over the
                // config's login and sign-up urls; back leaves them.
                if (appConfig != null) {
                    composable<LoginDestination> {
                        val pageNavigator = remember { WebPageNavigator() }
                        LoginComposables(appConfig, { navigator.setCloseAction {} }, redirectCheck(appConfig, 2), Dimens(0.dp, 0.dp),
                            analyticsViewModel ?: koinViewModel(), pageNavigator, 2).compose(this, it, currentComposer, 0)
                    }
                    composable<SignUpDestination> {
                        val pageNavigator = remember { WebPageNavigator() }
                        LoginComposables(appConfig, { navigator.setCloseAction {} }, redirectCheck(appConfig, 3), Dimens(0.dp, 0.dp),
                            analyticsViewModel ?: koinViewModel(), pageNavigator, 3).compose(this, it, currentComposer, 0)
                    }
                }
                if (appConfig != null) {
                    // The live channel player that live-stream links open (navigation.LiveStreamRoutes,
                    // the channel in its path, the rest optional); back leaves it.
                    composable(
                        LiveStreamRoutes.route,
                        arguments = listOf("channelId", "channelName").map { name -> navArgument(name) { type = NavType.StringType } } +
                            LiveStreamRoutes.queryArguments.map { name -> navArgument(name) { type = NavType.StringType; nullable = true } },
                    ) {
                        val errorLogger: ErrorLogger = koinInject()
                        NavDestinationContent({ navigator.setCloseAction {} }, RedirectDomainCheck(appConfig, 1), navigator,
                            ErrorReporter { error -> errorLogger.log(error) })(this, it)
                    }
                    // The web destination that web-view links and menu pages open; back leaves it.
                    composable<WebDestination> {
                        val pageNavigator = remember { WebPageNavigator() }
                        NavDestinationContent({ navigator.setCloseAction {} }, RedirectDomainCheck(appConfig, 0), pageNavigator,
                            Dimens(0.dp, 0.dp))(this, it)
                    }
                }
                // The web link destination that weblink tiles open (navigation2.NavigationClickHandler), in the same
                // web page as the web destination's; back leaves it.
                if (appConfig != null) composable<WebLinkDestination> {
                    NavDestinationContent({ navigator.setCloseAction {} }, RedirectDomainCheck(appConfig, 0), remember { WebPageNavigator() },
                        Dimens(0.dp, 0.dp))(this, it)
                }
                // The notification settings (the more menu's segmented notifications item): the
                // config's item goes to the ConfigWrapper the settings' view model reads.
                composable(NavigationKeys.SEGMENTED_KEY) {
                    val configWrapper = koinInject<ConfigWrapper>()
                    remember(appConfig) { configWrapper.delegate = appConfig?.let(::segmentedNotifications) }
                    NotificationsSection(Modifier, koinViewModel(), koinInject())
                }
                composable(
                    PrefsKeys.prefsEntitySearch,
                    arguments = listOf(navArgument("entitySearchScreenUrl") { type = NavType.StringType; nullable = true }),
                ) {
                    EntityPreferenceRoute(true, koinInject(), Dimens(0.dp, 0.dp), navigator, koinInject()) { navigator.setCloseAction {} }(this, it)
                }
            }
            // A tile's modal (the navigator's onEvent) in a bottom sheet; closing it sets the holder back to idle.
            val modals = koinInject<StateHolder>()
            (modals.state.value as? Start)?.let { ModalSheet(it.modalContent, navigator, analyticsViewModel) { StateAccessor(modals, 0).invoke() } }
        }
    }
    LaunchedEffect(deepLinkRoute) {
        if (deepLinkRoute != null) {
            navigator.navigateToRoute(deepLinkRoute, isFordeNavigate = true)
            // The tabs its route names, in the selection of its bottom item.
            if (isDeepLinkNavigation) {
                topNavigationRepository.selectedTabIndexes.value.getOrNull(routeResolver.findItemIndex(navigator.currentRoute))
                    ?.let { topNavigation.selectedTabIndex.value = it }
                selectedTabsUseCase.invoke(deepLinkRoute)
            }
        }
    }
}

/**
 * A router destination's content, by the kind of its item: a screen link's screen; a top nav's
 * first tab (its route is named after its first tabs); the "more" menu's sections
 * (helpers.render); a timeline (app.timeline.TimelineContent) and a live-streams list
 * (app.ralnovo.SoldaVan), as the event centre's tabs draw them; an event list's screen
 * (app.tallalor.EventScreen, as the event route draws it); a web link or in-app web link in the
 * web view (app.weblink.WebLinkContent); a chip group its chips over the selected chip's content.
 * The licences entry's system link shows the licence list. Back goes through [back]. The other kinds
 * (browser links) have no renderer in the program and show nothing; calendar navigation is app.calendar.CalendarNavRoute's.
 */
@Composable
private fun RouteContent(item: NavItem, route: String, appConfig: AppConfig?, navigator: AnalyticsTracker,
                         analyticsViewModel: AnalyticsViewModel?, back: () -> Unit) {
    when (item) {
        is ScreenLink -> if (appConfig != null) ScreenLinkContent(item, appConfig)
        is TopNav -> item.items.firstOrNull()?.let { RouteContent(it.content, route, appConfig, navigator, analyticsViewModel, back) }
        // The menu's pages (web, sign-in, sign-up) are destinations of the graph only with a config.
        is Menu -> if (appConfig != null) MenuContent(item, route, navigator, analyticsViewModel ?: koinViewModel())
        is TimelineScreen -> TimelineContent(item.url, emptyFlow<Any>(), EventCentreContext("", item.analytics), {}, appConfig?.imageCropsConfig, null, back)
        // SoldaVan loads the list from its context's title, which here is the screen's url.
        is SoldaVanScreen -> SoldaVan(appConfig?.imageCropsConfig ?: ImageCropsConfig(""), EventCentreContext(item.url, item.analytics), {}, back)
        is EventListScreen -> EventScreen(item.url, PaddingValues(0.dp), koinViewModel<EventScreenActionsViewModel>())
        is ChipGroupNav -> ChipGroupContent(item, route, appConfig, navigator, analyticsViewModel, back)
        is WebLink -> WebRouteContent(item.url, appConfig, back)
        is InternalWebLink -> WebRouteContent(item.url, appConfig, back)
        // The menu's licences entry (the router gives it a SystemLink route).
        is SystemLink -> LicencesContent()
        is app.navigation4.CalendarNav -> app.calendar.CalendarNavRoute(item) { RouteContent(it, route, appConfig, navigator, analyticsViewModel, back) }
        else -> {}
    }
}

/**
 * A chip group's route: its chips in a row (app.chips.ChipListContent, through ComponentRenderer's
 * chip kind) over the selected chip's content; a chip tap runs app.home.ImpressionAction's chip
 * click (its click saved through the AnalyticsManager under the route's name), which selects it.
 */
@Composable
private fun ChipGroupContent(group: ChipGroupNav, route: String, appConfig: AppConfig?, navigator: AnalyticsTracker,
                             analyticsViewModel: AnalyticsViewModel?, back: () -> Unit) {
    var selected by rememberSaveable { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val analyticsManager = koinInject<AnalyticsManager>()
    Column(Modifier.fillMaxSize()) {
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ComponentRenderer(ChipItems(group.items.toImmutableList()), route, { index: Int ->
                ImpressionAction(scope, analyticsManager, group.items[index], route) { _: Boolean -> selected = index }.invoke()
            }, 1)(this)
        }
        group.items.getOrNull(selected)?.let { RouteContent(it.content, route, appConfig, navigator, analyticsViewModel, back) }
    }
}

/**
 * The "more" menu: its sections (helpers.render) under the menu's route; the notification settings
 * entry opens the settings route, the others open what they name (openMenuEntry), through the
 * menu's click handler (app.home.MenuActionHandler) where it has the entry's kind.
 */
@Composable
private fun MenuContent(menu: Menu, route: String, navigator: AnalyticsTracker, analytics: AnalyticsViewModel) {
    val configWrapper = koinInject<ConfigWrapper>()
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    val session = koinInject<AuthSession>()
    val screenState = koinInject<ScreenStateHolder>()
    val handle = { action: MenuAction ->
        MenuActionHandler(action, session, navigator, analytics, screenState, route, uriHandler, context, {}) {
            navigator.navigateToRoute("OnboardingDestination")
        }.invoke()
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        menu.items.forEach { section ->
            render(section, true, analytics, configWrapper, route, { entry -> openMenuEntry(entry, navigator, handle) }) {
                navigator.navigateToRoute(NavigationKeys.SEGMENTED_KEY)
            }
        }
    }
}

/**
 * A menu entry's click: a web view, browser or app link, sign-in, sign-up, notification settings
 * and privacy options go to [handle] as the menu action of that kind; a deep link or the licences
 * entry opens the route the router gave it. Logout and the environment switcher have no handler.
 */
private fun openMenuEntry(entry: Any?, navigator: AnalyticsTracker, handle: (MenuAction) -> Unit) {
    fun system(type: SystemActionType, item: SystemNavigationItem) = handle(menu.SystemAction(type, item.label, item.analytics))
    when (entry) {
        is ExternalWebview -> handle(WebAction(entry.url, entry.label, entry.analytics))
        is DeepLinkLink -> navigator.navigateToRoute(entry.navigationSlug.slug)
        is Browser2 -> handle(BrowserAction(Browser(entry.url), entry.label, entry.analytics))
        is AppLink -> handle(AppLinkAction(entry.url, entry.label, entry.analytics))
        is SystemNavigationItem -> when (entry.action) {
            SystemAction.Login -> system(SystemActionType.Login, entry)
            SystemAction.SignUp -> system(SystemActionType.Register, entry)
            SystemAction.NotificationSettings -> system(SystemActionType.ManageNotifications, entry)
            SystemAction.PrivacyOptions -> system(SystemActionType.SetDataPreference, entry)
            SystemAction.OpenSourceLicences -> navigator.navigateToRoute(entry.navigationSlug.slug)
            else -> {}
        }
    }
}

/**
 * The licences route: the libraries of res/raw/aboutlibraries.json (app.setup.LambdaDispatcher(13))
 * in a plain list, each with its licences; a tap (app.effects.EffectLambda(14)) shows the licence
 * text (app.sport.ui.ButtonContentLambda(2)) or, without one, opens the licence's url.
 */
@Composable
private fun LicencesContent() {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val catalog = remember { LambdaDispatcher(13)(context) as LibraryCatalog }
    val shown = remember { mutableStateOf<Any?>(null) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        catalog.libraries.forEach { library ->
            Column(Modifier.fillMaxWidth().clickable { EffectLambda(null, shown, uriHandler, 14)(library) }.padding(16.dp)) {
                Text(library.name, style = SkyTheme.typography.headline5)
                Text(library.licenses.joinToString { it.name })
            }
        }
    }
    (shown.value as? Library)?.let { library ->
        val entry = LibraryEntry(library.name, library.licenses.map { LibraryEntry.License(it.name, it.content) })
        AlertDialog(
            onDismissRequest = { shown.value = null },
            confirmButton = { TextButton({ shown.value = null }) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(library.name) },
            text = { ButtonContentLambda(LicenseStyle(LocalTextStyle.current), 2)(entry, 0) },
        )
    }
}

/** A web link's page in the web view, under the config's allowed-domain rules (none without a config). */
@Composable
private fun WebRouteContent(url: String, appConfig: AppConfig?, back: () -> Unit) {
    val policy = remember(appConfig) { appConfig?.let { RedirectDomainCheck(it, 0).invoke() as WebViewNavigationPolicy } }
    val pageNavigator = remember { WebPageNavigator() }
    WebLinkContent(url, policy ?: WebViewNavigationPolicy(null, emptyList()), back, pageNavigator, PaddingValues(0.dp)) {}
}

/**
 * A screen link's route: the screen loaded from its url (app.url.EventViewModel over the app's
 * ScreenSource) in the articles pane (app.home.CenteredPaneContent) with the route's own content
 * config, under the link's top-nav themes where it has its own; a failed load offers a retry.
 */
@Composable
private fun ScreenLinkContent(link: ScreenLink, appConfig: AppConfig, viewModel: EventViewModel = koinViewModel()) {
    LaunchedEffect(link.url) { viewModel.loadUrl(link.url) }
    when (val state = viewModel.state.collectAsStateWithLifecycle().value) {
        is ConfigState.Success -> {
            val pane = CenteredPaneContent(0f, state.data, koinInject(), appConfig.advertising ?: Advertising(),
                viewModel { ContentConfig() }, PaddingValues(0.dp), appConfig.imageCropsConfig ?: ImageCropsConfig(""))
            CompositionLocalProvider(LocalTopNavThemes provides (link.theme ?: LocalTopNavThemes.current)) {
                pane.Content(object : PaneScope {})
            }
        }
        is ConfigState.Error -> ErrorContent(state.error, Modifier) { viewModel.loadUrl(link.url) }
        else -> LoadingIndicator()
    }
}

/**
 * A modal in a bottom sheet (app.navigation3.ModalBottomSheetSlot): a button hides the sheet, then
 * closes it and tracks the button's analytics; sign-in and sign-up open their pages, sign-out ends the session
 * (app.session2.SessionListener.onLogout). A swipe closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ModalSheet(content: ModalContent, navigator: AnalyticsTracker, analytics: AnalyticsViewModel?, close: () -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val sessionListener = koinInject<SessionListener>()
    ModalBottomSheet(onDismissRequest = close, sheetState = sheetState) {
        val slot = ModalBottomSheetSlot(content, { analytics?.track("login", it); close(); navigator.navigate(LoginDestination()) },
            { sessionListener.onLogout(); close() }, { analytics?.track("SignUp", it); close(); navigator.navigate(SignUpDestination()) },
            { analytics?.track("dismiss", it); close() })
        val scope = object : ModalDialogScope, ColumnScope by this {}
        with(slot) { scope.invoke(sheetState, 16.dp) }
    }
}

/** A browser bottom item's click: the menu's handler (app.home.MenuActionHandler) opens its url as a BrowserAction. */
@Composable
private fun browserOpener(navigator: AnalyticsTracker, analytics: AnalyticsViewModel): (Browser, BottomNavItem) -> Unit {
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    val session = koinInject<AuthSession>()
    val screenState = koinInject<ScreenStateHolder>()
    return { link, item ->
        MenuActionHandler(BrowserAction(link, item.text, item.analytics), session, navigator, analytics, screenState,
            item.navigationSlug.slug, uriHandler, context, {}) {}.invoke()
    }
}

/** A bottom item's click: tracks its page and opens its route through the guarded navigate. */
private fun openBottomItem(item: BottomNavItem, navigator: AnalyticsTracker, analytics: AnalyticsViewModel?, owner: LifecycleOwner) {
    analytics?.track(item.analytics)
    navigator.navigateToRoute(item.navigationSlug.slug, owner = owner)
}

/** The config's segmented notifications item: the first one of the bottom items' menus. */
private fun segmentedNotifications(appConfig: AppConfig): SegmentedNotifications? =
    (appConfig.navigation as? BottomNav)?.items.orEmpty().asSequence()
        .flatMap { (it.content as? Menu)?.items.orEmpty() }
        .flatMap { it.items }
        .filterIsInstance<SegmentedNotifications>()
        .firstOrNull()

/** The redirect allow-list check of a sign-in (kind 2) or sign-up page, as the page's provider. */
@Suppress("UNCHECKED_CAST")
private fun redirectCheck(appConfig: AppConfig, kind: Int): () -> Unit = RedirectDomainCheck(appConfig, kind) as () -> Unit

private fun parseColorOr(value: String, fallback: Color): Color =
    runCatching { Color(parseColor(value)) }.getOrElse { fallback }
