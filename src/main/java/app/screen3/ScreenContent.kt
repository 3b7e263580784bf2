/*
 * Renders a screen's components in a fixed-column lazy grid, restoring the scroll position from
 * the ContentConfig passed in and writing it back as the grid moves. When isGradientHeaderEnabled
 * returns true, a gradient backdrop and a scroll header are composed first, and the grid's top
 * padding grows to clear them. Advertisement tiles are dropped unless the observed
 * "GoogleAdvertise" preference is true. The remaining components go to ScreenGridContent along
 * with a contentShown flag that is reset to false on each resume.
 */
package app.screen3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.colors.toColor
import app.core.Dimens
import app.deployment.ContentConfig
import app.deployment.DeploymentStateHolder
import app.grid.GridScrollHeader
import app.grid.ScreenGrid
import app.header.isGradientHeaderEnabled
import app.lifecycle.OnResumeEffect
import app.navigation4.TopNavThemes
import app.navigation6.AnalyticsTracker
import app.preferences.PreferencesHolder
import app.prefs.observeKey
import app.screengrid.ScreenGridViewModel
import app.tracking.events.AnalyticsViewModel
import app.ui.gradientBackground
import app.window.LocalWindowSizing
import app.wrapper.BrowserCompanion
import tracking.Analytics
import sport.common.domain.GradientBackgroundColor
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun ScreenContent(
    screen: Screen,
    analytics: Analytics,
    advertising: Advertising,
    contentConfig: ContentConfig,
    innerPadding: PaddingValues,
    config: ImageCropsConfig,
    modifier: Modifier,
    deploymentStateHolder: DeploymentStateHolder = koinInject(),
    gridViewModel: ScreenGridViewModel = koinViewModel(),
    analyticsViewModel: AnalyticsViewModel = koinViewModel(),
    preferencesHolder: PreferencesHolder = koinInject(),
    analyticsTracker: AnalyticsTracker = koinInject()
) {
    // The grid opens at the index and offset last written into contentConfig, so a recreated
    // screen reopens where it was left.
    val gridState = rememberLazyGridState(contentConfig.scrollIndex, contentConfig.scrollOffset)

    // Keeps the stored scroll position in step with the grid
    LaunchedEffect(Unit) {
        snapshotFlow { gridState.firstVisibleItemIndex to gridState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                contentConfig.scrollIndex = index
                contentConfig.scrollOffset = offset
            }
    }

    if (isGradientHeaderEnabled(analyticsTracker)) {
        GradientBackground(gridState)
        GridScrollHeader(gridState, null)
    }

    val columns = Dimens.gridColumns()
    // With the header, top = inner top + PageMargin + GradientHeaderTopPadding. Without it, the
    // top ignores innerPadding and is just PageMargin. Both branches add 64.dp below the inner
    // bottom padding, less GradientHeaderBottomInset when the header is shown.
    val contentPadding = if (isGradientHeaderEnabled(analyticsTracker)) {
        PaddingValues(
            top = innerPadding.calculateTopPadding() + Dimens.PageMargin + Dimens.GradientHeaderTopPadding,
            bottom = innerPadding.calculateBottomPadding() + 64.dp - Dimens.GradientHeaderBottomInset
        )
    } else {
        PaddingValues(top = Dimens.PageMargin, bottom = innerPadding.calculateBottomPadding() + 64.dp)
    }

    val deploymentState = deploymentStateHolder.state.collectAsStateWithLifecycle()

    // Called in the composable body, so it runs again on every recomposition, with lambdas that
    // read the latest deployment state.
    BrowserCompanion.navigate(
        { deploymentStateHolder.refresh() },
        { deploymentState.value },
        { analyticsTracker.onEvent(it) },
        analyticsViewModel,
        gridViewModel
    )

    // Collected with an initial false, so ad tiles stay hidden until the stored value is read as
    // true.
    val isGoogleAdvertise = preferencesHolder.sharedPreferences
        .observeKey("GoogleAdvertise", false)
        .collectAsStateWithLifecycle(false)
        .value

    // With isGoogleAdvertise false, [tile, ad, tile] becomes [tile, tile]. Components of any other
    // type always pass.
    val components = screen.components.filterNot {
        it is Component.AdvertisementTile && !isGoogleAdvertise
    }

    // Remembered so the same state object survives recomposition and is shared with
    // ScreenGridContent.
    val contentShown = remember { mutableStateOf(false) }

    ScreenGrid(
        GridCells.Fixed(columns),
        modifier,
        gridState,
        contentPadding,
        false,
        Arrangement.spacedBy(Dimens.PageMargin),
        null,
        null,
        false
    ) {
        // ScreenGridContent returns a function, which is applied to the grid's scope through
        // invoke(this).
        ScreenGridContent(
            screen,
            columns,
            ArrayList(components),
            advertising,
            contentConfig,
            analytics,
            gridState,
            config,
            deploymentStateHolder,
            contentShown
        ).invoke(this)
    }

    OnResumeEffect(false) { contentShown.value = false }
}

@Composable
fun GradientBackground(gridState: LazyGridState) {
    val themes = TopNavThemes.get()
    // Alpha is 1 only while item 0 is the first visible item and drops straight to 0 otherwise, so
    // the backdrop vanishes once the grid scrolls past it.
    if (LocalWindowSizing.current.showGradient) {
        // Always uses the light theme. backgroundOverlayColor must be a GradientBackgroundColor,
        // or the casts below throw ClassCastException.
        val colors = themes.light
        Box(
            Modifier
                .graphicsLayer { alpha = if (gridState.firstVisibleItemIndex == 0) 1f else 0f }
                .gradientBackground(
                    listOf(
                        (colors.backgroundOverlayColor as GradientBackgroundColor).startColor.toColor(),
                        (colors.backgroundOverlayColor as GradientBackgroundColor).endColor.toColor(),
                        colors.backgroundColor.mainColor.toColor()
                    ),
                    180f,
                    true
                )
                .fillMaxSize()
        )
    }
}
