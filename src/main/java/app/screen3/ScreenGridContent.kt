/*
 * Fills a lazy grid with one item per entry in components, each drawn by RenderComponent. The span
 * rule comes from BuiltinSerializers.gridSpan for the screen and spanCount, and it is computed
 * once per call and applied to every item. Each item's padding is chosen from the component's
 * type, a Tile's layout and decorators, and the WindowSizing window checks. That padding is then
 * passed on as the rendered component's modifier. Composing any item also sets the shared
 * cropsState flag to true.
 */
package app.screen3

import tracking.Analytics
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.deployment.ContentConfig
import app.deployment.DeploymentStateHolder
import app.home.RenderComponent
import app.theme2.WindowSizing
import app.ui.input.NavigationKeys
import app.util.BuiltinSerializers
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.common.domain.screen.TagThemeName
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.Screen

/**
 * Content of the screen's lazy vertical grid: one item per component, padded according to
 * the component's kind, its layout and the window size.
 */
class ScreenGridContent(
    private val screen: Screen,
    private val spanCount: Int,
    private val components: ArrayList<Component>,
    private val advertising: Advertising,
    private val tileConfig: ContentConfig,
    private val itemConfig: Analytics,
    private val imageCrops: LazyGridState,
    private val imageCropsConfig: ImageCropsConfig,
    private val chromeConfig: DeploymentStateHolder,
    private val cropsState: MutableState<Boolean>
) : (LazyGridScope) -> Unit {
    /**
     * Called with the grid's scope; it registers the items rather than drawing them, because the
     * grid composes each item's content later.
     */
    override fun invoke(grid: LazyGridScope) {
        // Computed once per invoke and shared as the span rule for every item.
        val screenContent = BuiltinSerializers.gridSpan(screen, spanCount)
        // The item lambda ignores the element it is given and reads components[index] instead, so
        // components must not change size between building the list and composing an item.
        grid.itemsIndexed(
            items = components,
            // The key rule of app.di5.ServiceDefinition(9): the component's class name and position.
            key = { index, component -> component::class.simpleName + index },
            span = screenContent
        ) { index, _ ->
            val contentType = components[index]
            // Set on every item composition; this class only ever writes true, so the flag stays
            // true once any item has been composed.
            cropsState.value = true
            // A CarouselGrid gets no padding, and a Tile is decided by its layout below. Every
            // other component gets only horizontal padding of WindowSizing.horizontalPadding.
            val paddingBetweenTiles = when (contentType) {
                is Component.CarouselGrid -> Modifier
                is Component.Tile -> {
                    // Only a Tag decorator whose theme is SignificanceHeroBreaking counts, and the
                    // match is used only as a yes/no flag.
                    val tagDecorator = contentType.decorators.firstOrNull { decorator ->
                        decorator is Decorator.Tag && decorator.theme.name == TagThemeName.SignificanceHeroBreaking
                    }
                    val hasTagDecorator = tagDecorator != null
                    // Only the Hero layout varies its padding by window size; other Tile layouts
                    // get the same horizontal-only padding as non-Tile components.
                    when (contentType.layout) {
                        Component.Tile.Layout.Hero -> {
                            if (hasTagDecorator) {
                                if (WindowSizing.isCompactWidth(currentComposer)) {
                                    // The range is inclusive: a compact window 411 dp wide gets
                                    // horizontal-only medium spacing, while one 600 dp wide falls
                                    // to the small start, end and bottom padding.
                                    if (LocalConfiguration.current.screenWidthDp in 0..599) {
                                        Modifier.padding(
                                            horizontal = WindowSizing.mediumSpacing.dp
                                        )
                                    } else {
                                        Modifier.padding(
                                            start = WindowSizing.smallSpacing.dp,
                                            end = WindowSizing.smallSpacing.dp,
                                            bottom = WindowSizing.smallSpacing.dp
                                        )
                                    }
                                } else {
                                    Modifier.padding(
                                        start = WindowSizing.mediumSpacing.dp,
                                        end = WindowSizing.mediumSpacing.dp,
                                        bottom = WindowSizing.smallSpacing.dp
                                    )
                                }
                            } else {
                                // Without the tag, compact windows up to 599 dp get
                                // horizontalPadding on both sides only. Wider compact windows and
                                // expanded windows get it on start, end and bottom, and any other
                                // window size gets mediumSpacing on those three sides.
                                if (WindowSizing.isCompactWidth(currentComposer)) {
                                    if (LocalConfiguration.current.screenWidthDp in 0..599) {
                                        Modifier.padding(
                                            horizontal = WindowSizing.horizontalPadding(currentComposer).dp
                                        )
                                    } else {
                                        Modifier.padding(
                                            start = WindowSizing.horizontalPadding(currentComposer).dp,
                                            end = WindowSizing.horizontalPadding(currentComposer).dp,
                                            bottom = WindowSizing.horizontalPadding(currentComposer).dp
                                        )
                                    }
                                } else if (WindowSizing.isExpandedWidth(currentComposer)) {
                                    Modifier.padding(
                                        start = WindowSizing.horizontalPadding(currentComposer).dp,
                                        end = WindowSizing.horizontalPadding(currentComposer).dp,
                                        bottom = WindowSizing.horizontalPadding(currentComposer).dp
                                    )
                                } else {
                                    Modifier.padding(
                                        start = WindowSizing.mediumSpacing.dp,
                                        end = WindowSizing.mediumSpacing.dp,
                                        bottom = WindowSizing.mediumSpacing.dp
                                    )
                                }
                            }
                        }
                        else -> Modifier.padding(
                            horizontal = WindowSizing.horizontalPadding(currentComposer).dp
                        )
                    }
                }
                else -> Modifier.padding(
                    horizontal = WindowSizing.horizontalPadding(currentComposer).dp
                )
            }
            // Remembered per item and rebuilt only when chromeConfig changes, so recomposition
            // reuses the same handler.
            val navigationKeys = remember(chromeConfig) { NavigationKeys(chromeConfig, 2) }
            // The chosen padding becomes the modifier, passed along with the item's index and the
            // configuration shared by all items.
            RenderComponent(
                component = contentType,
                advertising = advertising,
                contentConfig = tileConfig,
                analyticsSink = itemConfig,
                index = index,
                listState = imageCrops,
                config = imageCropsConfig,
                onHandleModalClick = navigationKeys,
                modifier = paddingBetweenTiles,
            )
        }
    }
}
