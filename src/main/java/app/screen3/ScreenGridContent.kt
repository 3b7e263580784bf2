package app.screen3

import F.D_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.analytics.Analytics
import app.deployment.ContentConfig
import app.deployment.DeploymentStateHolder
import app.di5.ServiceDefinition
import app.home.ComponentUiHelpers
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
    private val imageCrops: D_2,
    private val imageCropsConfig: ImageCropsConfig,
    private val chromeConfig: DeploymentStateHolder,
    private val cropsState: MutableState<Boolean>
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // The span lookup is built once per invoke and shared by every item.
        val screenContent = BuiltinSerializers.gridSpan(screen, spanCount)
        grid.itemsIndexed(
            items = components,
            key = ServiceDefinition(9),
            span = screenContent
        ) { index, _ ->
            val contentType = components[index]
            cropsState.value = true
            val paddingBetweenTiles = when (contentType) {
                is Component.CarouselGrid -> Modifier
                is Component.Tile -> {
                    // Only whether such a Tag decorator exists matters; the first match is kept
                    // but never read.
                    val tagDecorator = contentType.knownDecorators.firstOrNull { decorator ->
                        decorator is Decorator.Tag && decorator.theme.name == TagThemeName.SignificanceHeroBreaking
                    }
                    val hasTagDecorator = tagDecorator != null
                    // Only Hero tiles vary their padding by tag and width; every other layout gets
                    // plain horizontal padding.
                    when (contentType.layout) {
                        Component.Tile.Layout.Hero -> {
                            if (hasTagDecorator) {
                                if (WindowSizing.isCompactWidth()) {
                                    // The range is inclusive: at 599 dp only horizontal padding
                                    // applies; at 600 dp the start/end/bottom branch is taken.
                                    if (LocalConfiguration.current.screenWidthDp in 0..599) {
                                        Modifier.padding(
                                            horizontal = WindowSizing.mediumSpacing
                                        )
                                    } else {
                                        // Adds bottom spacing, which the narrow branch above
                                        // leaves out.
                                        Modifier.padding(
                                            start = WindowSizing.smallSpacing,
                                            end = WindowSizing.smallSpacing,
                                            bottom = WindowSizing.smallSpacing
                                        )
                                    }
                                } else {
                                    Modifier.padding(
                                        start = WindowSizing.mediumSpacing,
                                        end = WindowSizing.mediumSpacing,
                                        bottom = WindowSizing.smallSpacing
                                    )
                                }
                            } else {
                                // Untagged heroes use horizontalPaddingFor at compact and expanded
                                // widths, and mediumSpacing only in between.
                                if (WindowSizing.isCompactWidth()) {
                                    if (LocalConfiguration.current.screenWidthDp in 0..599) {
                                        Modifier.padding(
                                            horizontal = WindowSizing.horizontalPaddingFor()
                                        )
                                    } else {
                                        Modifier.padding(
                                            start = WindowSizing.horizontalPaddingFor(),
                                            end = WindowSizing.horizontalPaddingFor(),
                                            bottom = WindowSizing.horizontalPaddingFor()
                                        )
                                    }
                                } else if (WindowSizing.isExpandedWidth()) {
                                    Modifier.padding(
                                        start = WindowSizing.horizontalPaddingFor(),
                                        end = WindowSizing.horizontalPaddingFor(),
                                        bottom = WindowSizing.horizontalPaddingFor()
                                    )
                                } else {
                                    Modifier.padding(
                                        start = WindowSizing.mediumSpacing,
                                        end = WindowSizing.mediumSpacing,
                                        bottom = WindowSizing.mediumSpacing
                                    )
                                }
                            }
                        }
                        else -> Modifier.padding(
                            horizontal = WindowSizing.horizontalPaddingFor()
                        )
                    }
                }
                else -> Modifier.padding(
                    horizontal = WindowSizing.horizontalPaddingFor()
                )
            }
            // Keyed on chromeConfig, so NavigationKeys is rebuilt only when chromeConfig changes,
            // not on every recomposition.
            val navigationKeys = remember(chromeConfig) { NavigationKeys(chromeConfig, 2) }
            ComponentUiHelpers.RenderComponent(
                component = contentType,
                advertising = advertising,
                contentConfig = tileConfig,
                analyticsService = itemConfig,
                index = index,
                crops = imageCrops,
                imageCropsConfig = imageCropsConfig,
                onTileClick = navigationKeys,
                modifier = paddingBetweenTiles,
            )
        }
    }
}
