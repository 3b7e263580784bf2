/*
 * Builds the player destination. It loads screen content, derives the Conviva video configuration,
 * image crops and web view parameters from the app config and its injected helpers, and hands them
 * with a back handler to PlayerScreen.showPlayer.
 */
package app.playback5

import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.ImageCropsConfig

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import app.peldalio.SourceAction
import app.navigation6.AnalyticsTracker
import app.ui.bindings.LoginNavigatorHost
import app.ui.bindings.RedirectDomainCheck
import content.ContentState
import app.navigation7.WebViewParams
import web.WebViewNavigationPolicy

import org.koin.compose.koinInject

/**
 * Content of the player navigation destination.
 */
class PlayerRoute(
    val appConfig: AppConfig,
    val streamProvider: RedirectDomainCheck,
    val repository: LoginNavigatorHost,
    val backNavigator: AnalyticsTracker,
    val contentPadding: PaddingValues,
) {
    /**
     * Loads the screen content and shows the player screen.
     *
     * @param backStackEntry The entry for the navigation backstack.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Runs on every recomposition of this destination. showPlayer also injects a ContentState
        // and reads its screen content for styling.
        koinInject<ContentState>().load()

        val configuration: ConvivaConfiguration = appConfig.mapToCoreVideoConvivaConfiguration()
        val imageCropsConfig: ImageCropsConfig? = appConfig.imageCropsConfig
        // The cast assumes streamProvider() returns a WebViewNavigationPolicy, and any other
        // result throws ClassCastException.
        val params: WebViewParams = WebViewParams(streamProvider() as WebViewNavigationPolicy, repository)

        // Remembered per backNavigator, so the same back action instance survives recomposition
        // until the tracker changes.
        val onBack: () -> Unit = remember(backNavigator) { SourceAction(backNavigator, 1) }::invoke

        // All other showPlayer inputs fall back to their Koin-injected defaults.
        PlayerScreen.showPlayer(
            onBack = onBack,
            dimens = contentPadding,
            configuration = configuration,
            config = imageCropsConfig,
            params = params,
        )
    }
}
