/*
 * Draws one of two composable pieces, chosen by kind, from a data value whose type must match that
 * kind. Kind 1 casts data to ContentCarouselSkeleton and draws one padded skeleton item. Any other
 * kind casts data to a click lambda and shows the video player for the current back-stack entry.
 * invokeContent instead reads data as Dimens for top and bottom padding, and a mismatched type
 * throws a ClassCastException.
 */
package app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.routes.VideoDestination
import dimens.Dimens
import app.theme2.Spacers
import app.ui.common.ErrorButtonType
import com.sky.sport.config.AppConfig
import app.ui.dimens.ScreenMargins
import app.ui.skeleton.CarouselSkeletons
import app.ui.common.renderVideoPlayer
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton

class ComposableScreen(
    private val data: Any,
    private val kind: Int,
) {
    @Composable
    fun invokeContent(appConfig: AppConfig?) {
        val dimens = data as Dimens
        ErrorButtonType.Content(Modifier.padding(top = dimens.top, bottom = dimens.bottom), null, null, appConfig)
    }

    @Composable
    fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            1 -> {
                val skeleton = data as ContentCarouselSkeleton
                val index = (p2 as Number).toInt()
                // Outer edges get the screen margin and inner edges get 6.dp. With count 3, index
                // 0 gets the margin then 6.dp, and index 2 gets 6.dp then the margin. With count
                // 1, index 0 gets the margin on both edges.
                val startPadding = if (index == 0) ScreenMargins.horizontal() else 6.dp
                val endPadding = if (index == skeleton.count - 1) ScreenMargins.horizontal() else 6.dp
                Spacers.Gap(Modifier.padding(start = startPadding, end = endPadding))
                CarouselSkeletons.Item(skeleton)
            }
            else -> {
                val navStack = p2 as NavBackStackEntry
                renderVideoPlayer(
                    navStack.toRoute<VideoDestination>(),
                    data as () -> Unit,
                    null,
                    null,
                )
            }
        }
    }
}
