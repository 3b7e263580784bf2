/*
 * Renders home-screen components by matching each component's subtype to its tile, rail, grid or
 * ad composable, and wires their taps to navigation and analytics. Tiles with a link get a
 * clickable modifier from applyLinkClick, which runs a NavigationClickAction and logs anything it
 * throws instead of letting it escape. handleLinkClick sends modal links to a route callback and
 * hands other links to NavigationClickHandler. That handler's dismissContent calls
 * updateSeedArticle, which stores the analytics on the view model, launches a tracking coroutine
 * and passes the link to ContentConfig. Live and grid components track an impression only while
 * their viewed flag is false, and the tracking action sets that flag.
 */
@file:JvmName("ComponentUiHelpers")

package app.home

import tracking.Analytics
import analytics.Analytics as ComponentAnalytics
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.carousel.Carousel
import app.carousel.carouselGrid as CarouselGridSection
import app.carousel.LiveTallaLorKey
import app.deployment.ContentConfig
import app.carousel.ViewedMarker
import app.login.compose.RouteCallbackAdapter
import navigation2.Start as StartModalState
import app.navigation.PrefsKeys
import app.navigation.navigate
import app.navigation.navigateToPreferences
import navigation2.NavigationClickHandler
import app.navigation4.Content
import app.navigation4.ModalContent
import app.navigation6.AnalyticsTracker
import app.preferences.rail.PreferencesRail
import app.shared.ButtonState
import app.shared.EntityScreenState
import app.logging.ErrorLogger
import app.theme.LocalCompactInsetsLocal
import app.theme2.ColorScheme
import app.tile.CarouselTile
import app.tile.PromotionTile
import app.tile.PromotionTileContent
import app.util.BaseEvent
import app.viewmodel.ArticleAnalyticsViewModel
import app.navigation4.NavigationHeader
import app.navigation4.Content as NavigationItem
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Component.Tile.CarouselTileType
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.destinations.domain.WebDestination
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Unknown components and any subtype not matched here render nothing. The view model and tracker
 * default to Koin lookups, so callers normally pass only the data arguments. index serves both as
 * the test-tag suffix and as the position that impression tracking checks against listState.
 */
@Composable
fun RenderComponent(
    component: Component,
    advertising: Advertising?,
    contentConfig: ContentConfig,
    analyticsSink: Analytics,
    index: Int,
    listState: LazyGridState,
    config: ImageCropsConfig,
    onHandleModalClick: (ModalContent) -> Unit,
    modifier: Modifier,
    seedArticleAnalyticsViewModel: ArticleAnalyticsViewModel = koinViewModel(),
    analyticsTracker: AnalyticsTracker = koinInject(),
) {
    // The scope is bound to this composition, so tracking coroutines launched from click actions
    // are cancelled when the component leaves composition.
    val coroutineScope = rememberCoroutineScope()
    when (component) {
        is Component.PromotionTile -> {
            // Colors are read here because a CompositionLocal can only be read during composition,
            // not inside the click lambda that later uses them.
            val colors = LocalCompactInsetsLocal.current.colors
            // No analytics and no onClick are passed, so a tap only navigates; with a null link
            // the modifier comes back unchanged and the tile is not clickable.
            PromotionTile(
                promotionTile = component,
                imageConfig = config,
                modifier = modifier.applyLinkClick(
                    title = component.title,
                    link = component.link,
                    colors = colors,
                    onHandleModalClick = { onHandleModalClick(it) },
                    analytics = null,
                    onClick = null,
                )
            )
        }

        is Component.PreferencesRail -> {
            val colors = LocalCompactInsetsLocal.current.colors
            // Resolved during composition so the click lambda below can pass it to
            // handleEntityButtonClick.
            val entityScreenRepository: ButtonState = koinInject()
            // onComponentClick tries both casts on the tapped item; whichever succeeds picks the
            // branch, and an item of neither type does nothing.
            PreferencesRail(
                isInteractive = true,
                // The first commit's call hands the rail no analytics route; a tap opens the
                // entity screen once, through the button's own click below.
                railAnalyticsRoute = {},
                onRailClick = { analyticsTracker.navigateToPreferences() },
                preferencesRailEntities = component.components,
                contentDescription = component.contentDescription,
                onComponentClick = { item ->
                    handleEntityButtonClick(
                        entityScreenRepository,
                        item as? Component.EntityButton,
                        item as? Component.EntityIconButton,
                        analyticsTracker,
                        colors
                    )
                }
            )
        }

        is Component.Tile -> {
            // The tag is the class's simple name followed by the index, e.g. a class named "Tile"
            // at index 3 gives "Tile3"; a null simple name yields "null3".
            val testModifier =
                modifier.testTag(component::class.simpleName + index)
            val colors = LocalCompactInsetsLocal.current.colors
            // The ImpressionAction is rebuilt on every recomposition, and its invoke is the
            // onClick that applyLinkClick hands to NavigationClickAction.
            CarouselTile(
                component,
                CarouselTileType.NONE,
                config,
                testModifier.applyLinkClick(
                    title = component.title,
                    link = component.link,
                    onHandleModalClick = { onHandleModalClick(it) },
                    colors = colors,
                    analytics = component.analytics,
                    onClick = ImpressionAction(component, seedArticleAnalyticsViewModel, contentConfig, analyticsSink, coroutineScope, 0)::invoke
                ),
                0
            )
        }

        is Component.LiveTallaLor -> {
            val tileKey = LiveTallaLorKey(component)
            val testModifier =
                Modifier.testTag(component::class.simpleName + index)
            val colors = LocalCompactInsetsLocal.current.colors
            val tileModifier = testModifier.applyLinkClick(
                title = component.content.title,
                link = component.link,
                colors = colors,
                onHandleModalClick = { onHandleModalClick(it) },
                analytics = component.analytics,
                onClick = ImpressionAction(component, seedArticleAnalyticsViewModel, contentConfig, analyticsSink, coroutineScope, 1)::invoke
            )
            ViewedMarker(
                tileKey = tileKey,
                modifier = modifier,
                content = tileModifier
            )

            // viewed lives on the component object, so once trackImpression runs the action, later
            // recompositions of the same instance skip tracking.
            if (!component.viewed) {
                BaseEvent.trackImpression(
                    listState = listState,
                    index = index,
                    analytics = component.analytics,
                    eventMetadata = component::class.simpleName.orEmpty(),
                    action = { component.viewed = true },
                    carouselTitle = null
                )
            }
        }

        is Component.CarouselGrid -> {
            val colors = LocalCompactInsetsLocal.current.colors
            // Grids opened from a web destination use the web carousel layout
            val type = when {
                // A null currentRoute compares unequal to true and falls through to
                // RECOMMENDED_CAROUSEL.
                analyticsTracker.currentRoute?.startsWith(
                    WebDestination::class.qualifiedName.orEmpty()
                ) == true -> CarouselTileType.WEB_CAROUSEL

                else -> CarouselTileType.RECOMMENDED_CAROUSEL
            }
            // The grid's analytics travel as the parent and the tapped tile's analytics as its
            // own (CarouselTileClickHandler: a tile, EPG tile or live tile with a link). Modal links
            // are routed through the adapter around onHandleModalClick.
            val onModalClick = { carousel: Carousel ->
                CarouselTileClickHandler(component, contentConfig, seedArticleAnalyticsViewModel, analyticsSink, colors, coroutineScope,
                    analyticsTracker) { onHandleModalClick((it as StartModalState).modalContent) }(carousel.tile)
            }
            // onModalClick builds a new CarouselTileClickHandler on each tap and invokes it with
            // the tapped carousel's tile; the route callback's argument is unwrapped as a
            // StartModalState to reach its modalContent.
            CarouselGridSection(component, type, config, onModalClick, index, modifier)

            // Same impression rule as the live tile, with positional arguments in the order
            // listState, index, analytics, metadata, action and carousel title.
            if (!component.viewed) {
                BaseEvent.trackImpression(
                    listState, index, component.analytics, component::class.simpleName.orEmpty(),
                    { component.viewed = true }, null
                )
            }
        }

        is Component.AdvertisementTile -> {
            // With no advertising config, or a null slot list, the ad still renders, just with an
            // empty header-bidding slot list.
            val slots = advertising?.headerBiddingSlots ?: listOf()
            val testModifier =
                modifier.testTag(component::class.simpleName + index)
            PromotionTileContent(
                contentDescription = component.title,
                layout = component.layout,
                adUnit = component.adUnit,
                headerBiddingSlots = slots.toImmutableList(),
                modifier = testModifier,
                index = index
            )
        }

        is Component.Unknown -> {
            // ignore
        }

        else -> {}
    }
}

/**
 * This is composable only because it resolves dependencies through koinInject. Any exception from
 * a tap is caught by runCatching and sent to ErrorLogger, so a failing navigation does not crash
 * the click.
 */
@Composable
fun Modifier.applyLinkClick(
    title: String,
    link: Component.Link?,
    colors: ColorScheme?,
    onHandleModalClick: (ModalContent) -> Unit,
    analytics: ComponentAnalytics? = null,
    onClick: (() -> Unit)? = null,
): Modifier {
    // Both dependencies are resolved once per composition and captured by the click lambda.
    val navigationContract: AnalyticsTracker = koinInject()
    val errorLogger: ErrorLogger = koinInject()
    return if (link != null)
        clickable(
            onClick = {
                runCatching {
                    // A new NavigationClickAction is built on every tap from the values captured
                    // at composition time.
                    NavigationClickAction(errorLogger, title, link, onHandleModalClick, navigationContract, colors, analytics, onClick).invoke()
                }.onFailure(errorLogger::log)
            }
        )
    else this
}

/**
 * button is checked first, so if both arguments are non-null only the entity-button branch runs.
 * That branch assigns the shared ButtonState.instance before navigating. The icon branch
 * percent-encodes the URL into the route template, e.g. "a/b?c" becomes "a%2Fb%3Fc", so its
 * slashes and query characters cannot break the route.
 */
fun handleEntityButtonClick(
    entityScreenRepository: ButtonState?,
    button: Component.EntityButton?,
    iconButton: Component.EntityIconButton?,
    navigationContract: AnalyticsTracker?,
    colors: ColorScheme?
) {
    if (button != null) {
        ButtonState.instance = EntityScreenState(
            button.header as NavigationHeader,
            button.content as NavigationItem
        )
        // With a null navigationContract the entity state is still assigned, but no navigation
        // happens.
        navigationContract?.navigate(
            destination = "peldaLioEntity",
            colors = colors,
        )
    } else if (iconButton != null) {
        // icon buttons open the entity search screen for the encoded entity url
        navigationContract?.navigate(
            destination = PrefsKeys.prefsEntitySearch.replace(
                "{entitySearchScreenUrl}",
                Uri.encode(iconButton.content.url),
            ),
            colors = colors,
        )
    }
}

/**
 * Tracking is launched before the link is examined and does not depend on it, so a tap with a null
 * link is still tracked when parentAnalytics is present. On the non-modal path, updateSeedArticle
 * runs only when NavigationClickHandler calls dismissContent, and it passes null component and
 * event data.
 */
fun handleLinkClick(
    link: Component.Link?,
    title: String,
    navigationContract: AnalyticsTracker,
    colors: ColorScheme?,
    analyticsSink: Analytics,
    contentConfig: ContentConfig,
    seedArticleAnalyticsViewModel: ArticleAnalyticsViewModel,
    coroutineScope: CoroutineScope,
    parentAnalytics: ComponentAnalytics?,
    analytics: ComponentAnalytics?,
    routeCallback: RouteCallbackAdapter
) {
    // The click is tracked under the carousel's analytics (CarouselTileClickCoroutine).
    if (parentAnalytics != null) coroutineScope.launch(block = CarouselTileClickCoroutine(analyticsSink, parentAnalytics))
    // Modal links are handed to the route callback, all others are navigated to.
    if (link is Component.Link.Modal) {
        // Modal links never reach NavigationClickHandler, so updateSeedArticle is not called for
        // them here.
        routeCallback(link.content)
    } else if (link != null) {
        // A null link does nothing.
        NavigationClickHandler.handleClick(
            title,
            link,
            navigationContract,
            colors,
            analytics = analytics,
            dismissContent = {
                updateSeedArticle(
                    seedArticleAnalyticsViewModel = seedArticleAnalyticsViewModel,
                    contentConfig = contentConfig,
                    analyticsSink = analyticsSink,
                    analytics = analytics,
                    link = link,
                    title = title,
                    coroutineScope = coroutineScope,
                    component = null,
                    eventData = null,
                )
            },
        )
    }
}

/**
 * Three steps run in order: store the analytics on the view model, launch the tracking event, then
 * pass the link to ContentConfig. Null component and eventData become empty strings in the event.
 */
fun updateSeedArticle(
    seedArticleAnalyticsViewModel: ArticleAnalyticsViewModel,
    contentConfig: ContentConfig,
    analyticsSink: Analytics,
    analytics: ComponentAnalytics?,
    link: Component.Link?,
    title: String,
    coroutineScope: CoroutineScope,
    component: String?,
    eventData: String?
) {
    // A null analytics is stored as-is, replacing any previous value, while the event on the next
    // line falls back to ComponentAnalytics.EMPTY.
    seedArticleAnalyticsViewModel.analyticsModel.analytics = analytics
    // launch returns at once, so the event may not have run by the time handleLink is called on
    // the next line.
    coroutineScope.launch(block = TrackEventCoroutine(analyticsSink, analytics ?: ComponentAnalytics.EMPTY, component.orEmpty(), eventData.orEmpty()))
    // The link is passed on even when it is null.
    contentConfig.handleLink(link, title)
}
