package app.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.ErrorContent
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig
import sport.common.domain.ConfigState

/** The body CarouselContent draws inside the carousel's animated-visibility call. */
object CarouselContentComposables {
    /**
     * The carousel's tiles for [configState] through the web carousel host (placeholders of
     * [skeleton] while loading; a tapped tile goes to [onTileClick]); on error the error content,
     * whose retry hands the failed state to [onRetry].
     */
    @JvmStatic
    @Composable
    fun Content(
        skeleton: ContentCarouselSkeleton,
        configState: ConfigState<*>,
        tileType: Component.Tile.CarouselTileType,
        cropsConfig: ImageCropsConfig,
        onTileClick: (Any?) -> Unit,
        onRetry: (Any?) -> Unit,
        modifier: Modifier,
        contentPadding: PaddingValues,
    ) {
        Column(modifier.padding(contentPadding).testTag("ContentCarousel")) {
            WebCarouselTileHost.render(
                skeleton, configState, tileType, cropsConfig,
                onClick = { onTileClick(it) }, onLongClick = null, header = null, footer = null,
                isSelected = { false }, onShown = {},
            )
            if (configState is ConfigState.Error) {
                ErrorContent(configState.error, Modifier, onRetry = { onRetry(configState) })
            }
        }
    }
}
