/*
 * Renders a player timeline from PlayerViewModel state with Jetpack Compose. TimelineComponent
 * starts the load for a clip id, sends pause and back-press events to the view model, and collects
 * its uiState, content and isStarted flows. TimelineContent then shows a loading indicator, an
 * error entry above earlier content, or the loaded items. TimelineList lays the items out in a
 * LazyColumn and, while paused, narrows them to the selected item. TimelineItem binds one Clip to
 * ClipView with remembered callbacks, and the view model and the injected LayoutState carry the
 * pause state and selected source that all of them share.
 */
package app.player

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.accessibility.Announcer
import app.errors.ErrorBff
import app.errors.ErrorBffUnreachable
import app.errors.ErrorNoInternet
import app.errors.ErrorType
import lifecycleeffects.OnLifecycleEvent
import app.navigation.BackPressHandler
import app.state.PlayerViewModel
import app.theme.LocalWindowStyles
import app.timeline.Clip
import app.timeline.TextItem
import app.timeline.TimelineContent
import app.timeline.TimelineEventItem
import app.ui.LoadingIndicator
import app.ui.list.TimelineScrollEffect
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.config.domain.ImageCropsConfig
import network.BrowserCompanion
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import sport.common.domain.ConfigState
import sport.common.errors.BffRequestError
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Loading as LoadingResult
import sport.common.domain.ConfigState.Success as SuccessResult
import viewstate.LayoutState

@Composable
fun TimelineItem(
    clip: Clip,
    viewModel: PlayerViewModel,
    config: ImageCropsConfig?,
    layoutState: LayoutState = koinInject()
) {
    // context and isLarge are captured by the onLinkBack lambda and are keys of its remember, so a
    // change of window size or context builds a new callback.
    val context = LocalContext.current
    val isLarge = LocalWindowStyles.current.isLarge
    // The clip flow's current value is captured by onSportEvent; because it is also a remember
    // key, each new emission rebuilds that callback and it never sends an older value.
    val source = viewModel.clipFlow.collectAsState().value
    // Each callback is wrapped in remember keyed by the values it captures, so ClipView gets the
    // same lambda instance across recompositions until one of those values changes.
    ClipView(
        link = clip.link,
        headline = clip.headline,
        videoDuration = clip.videoDuration,
        linkBack = clip.linkBack,
        uniqueId = clip.uniqueId,
        contentDescription = clip.contentDescription,
        image = viewModel,
        onContentDescriptionActionLabel = remember(viewModel, clip, layoutState, calculation = {
            { viewModel.onClipClicked(clip, layoutState) }
        }),
        onLinkBack = remember(layoutState, viewModel, isLarge, context, calculation = {
            { link -> viewModel.onLinkBack(link, layoutState, isLarge, context) }
        }),
        onSportEvent = remember(source, viewModel, layoutState, calculation = {
            { viewModel.onSportEvent(source, layoutState) }
        }),
        onHeadlineImage = remember(viewModel, layoutState, calculation = {
            { viewModel.onHeadlineImage(layoutState) }
        }),
        tele = clip.analytics,
        componentConfig = config,
        modifier = Modifier.testTag("TimelineItem-${clip.uniqueId}"),
        null,
        null
    )
}

@AddTrace(name = "TimelineComponent")
@Composable
fun TimelineComponent(
    clipId: String?,
    buttons: ImageCropsConfig,
    browser: BrowserCompanion,
    onDeeplinkToTab: (String) -> Unit,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
    layoutState: LayoutState = koinInject(),
    viewModel: PlayerViewModel = koinViewModel()
) {
    // isPaused is re-read on every recomposition and passed to onBack, so a back press acts on the
    // latest pause state.
    val isPaused: Boolean =
        layoutState.isPaused.collectAsState().value
    val context: Context =
        LocalContext.current
    val isLarge: Boolean =
        LocalWindowStyles.current.isLarge
    // Keyed on Unit, the load runs once when this composable enters composition; a later change of
    // clipId does not start another load.
    LaunchedEffect(Unit) {
        viewModel.loadTimeline(clipId)
    }
    // Pausing the current lifecycle calls viewModel.onPause.
    OnLifecycleEvent(Lifecycle.Event.ON_PAUSE, null) {
        viewModel.onPause()
    }
    // The view model decides what back does, given the pause state, layoutState, window size,
    // context and the onAction callback.
    BackPressHandler(false) {
        viewModel.onBack(isPaused, layoutState, isLarge, context, onAction)
    }
    // Each flow is collected separately, so an emission on any one of them recomposes this
    // function and passes the new values down.
    val uiState = viewModel.uiState.collectAsState().value
    val content = viewModel.content.collectAsState().value
    val isStarted = viewModel.isStarted.collectAsState().value
    TimelineContent(uiState, content, buttons, onDeeplinkToTab, viewModel, browser, isStarted, modifier)
}

@Composable
fun TimelineContent(
    uiState: ConfigState<*>,
    autoRefresh: TimelineContent?,
    buttons: ImageCropsConfig,
    onDeeplinkToTab: (String) -> Unit,
    viewModel: PlayerViewModel,
    browser: BrowserCompanion,
    isStarted: Boolean,
    modifier: Modifier,
    announcer: Announcer = koinInject()
) {
    // The list state is remembered outside the when, so the error and success branches share one
    // scroll position when the state switches between them.
    val listState = rememberLazyListState()
    when (uiState) {
        is LoadingResult -> {
            LoadingIndicator()
        }
        is ErrorResult -> {
            // The timeline's loads fail with a BffRequestError (the server's error body) or another
            // error (a BffError, a failed request): the first shows the server's message, the
            // others the unreachable entry. The when below covers every ErrorType.
            val state = when (val error = uiState.error) {
                is ErrorType -> error
                is BffRequestError -> ErrorBff(error.userMessage.ifEmpty { error.message })
                else -> ErrorBffUnreachable
            }
            // ErrorBff puts the server message into both text slots, where the other two kinds
            // fill those slots from string resources.
            val timelineEventItem = when (state) {
                is ErrorNoInternet -> {
                    TextItem(
                        "no-internet",
                        null,
                        stringResource(2131886317),
                        stringResource(2131886315),
                        stringResource(2131886316),
                        null
                    )
                }
                is ErrorBff -> {
                    val msg = state.message
                    TextItem(
                        "bff-error",
                        null,
                        stringResource(2131886501),
                        msg,
                        msg,
                        null
                    )
                }
                is ErrorBffUnreachable -> {
                    TextItem(
                        "bff-unreachable",
                        null,
                        stringResource(2131886501),
                        stringResource(2131886499),
                        stringResource(2131886500),
                        null
                    )
                }
            }
            // The error entry is shown above whatever content was loaded before
            TimelineList(
                listOf(timelineEventItem) + (autoRefresh?.items ?: emptyList()),
                viewModel,
                listState,
                onDeeplinkToTab,
                buttons,
                modifier
            )
        }
        is SuccessResult -> {
            // Keyed on Unit, the browser is told once each time this branch enters composition;
            // going to loading or error and back runs it again.
            LaunchedEffect(Unit) {
                browser.onTimelineLoaded(uiState)
            }
            // This call sits in composition rather than an effect, so it runs on every
            // recomposition of this branch while isStarted is true.
            if (isStarted) {
                announcer.announce(stringResource(2131886805))
            }
            // The success branch takes its items from uiState's data, whereas the error branch
            // uses the separately collected content.
            TimelineList((uiState.data as TimelineContent).items, viewModel, listState, onDeeplinkToTab, buttons, modifier)
        }
    }
}

@Composable
fun TimelineList(
    items: List<TimelineEventItem>,
    viewModel: PlayerViewModel,
    listState: LazyListState,
    onDeeplinkToTab: (String) -> Unit,
    buttons: ImageCropsConfig,
    modifier: Modifier,
    layoutState: LayoutState = koinInject()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, the observer is added once per owner and removed on dispose or
    // when the owner changes. Until then, every lifecycle event goes to viewModel.onLifecycleEvent
    // with layoutState.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            viewModel.onLifecycleEvent(event, layoutState)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    val isPaused = layoutState.isPaused.collectAsState().value
    val main: String? = viewModel.source.collectAsState().value
    // The selected item is the first whose uniqueId equals the view model's source. For example,
    // with items A, B and C and source "B", a paused layout shows only B, while an unpaused one
    // shows all three.
    val i = items.firstOrNull { it.uniqueId == main }
    // While paused only the selected item stays in the list
    val source = if (i != null && layoutState.isPaused.collectAsState().value) listOf(i) else items

    val layout = modifier.testTag("TimelineComponent").fillMaxWidth()
    // The scroll effect is told whether a selected item exists in the current items.
    TimelineScrollEffect(listState, source, i != null)
    // While paused, items stack from the top and user scrolling is off; otherwise they are
    // arranged from the bottom and can be scrolled.
    val vs = if (isPaused) Arrangement.Top else Arrangement.Bottom
    LazyColumn(
        modifier = layout,
        state = listState,
        verticalArrangement = vs,
        horizontalAlignment = Alignment.Start,
        userScrollEnabled = !isPaused
    ) {
        // No key is given, so items are identified by their position in source.
        items(source) { item ->
            val tag = "TimelineItem-${item.uniqueId}"
            val androidModifier = Modifier
                .fillMaxWidth()
                .testTag(tag)

            // A Clip gets its test tag inside TimelineItem, a TextItem uses the tagged full-width
            // modifier built above, and any other item type renders nothing.
            when (item) {
                is Clip -> {
                    TimelineItem(item, viewModel, buttons)
                }
                is TextItem -> {
                    TimelineTextItem(item, onDeeplinkToTab, androidModifier)
                }
                else -> {}
            }
        }
    }
}
