/*
 * Holds a screen together with its tracker, advertising, content, session and image-crop settings.
 * When composed, it hands them all unchanged to ScreenContent, along with a modifier that fills
 * the pane, tags it and insets it.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.deployment.ContentConfig
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.screen3.ScreenContent
import app.shared.PaneScope
import app.shared.SessionState
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.Screen
import tracking.Analytics

class CenteredPaneContent(
    private val padding: Float,
    private val screen: Screen,
    private val tracker: Analytics,
    private val advertising: Advertising,
    private val contentConfig: ContentConfig,
    private val pagerState: SessionState,
    private val imageCrops: ImageCropsConfig,
) {
    @Composable
    fun Content(paneScope: PaneScope) {
        // Tagged "articles" so UI tests can find the pane. Padding is applied last,
        // after the tag.
        val modifier = Modifier.fillMaxSize(1f).testTag("articles").padding(padding.dp)
        ScreenContent(
            screen,
            tracker,
            advertising,
            contentConfig,
            pagerState,
            imageCrops,
            modifier,
        )
    }
}
