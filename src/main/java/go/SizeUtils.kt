@file:JvmName("SizeUtils")

package go

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.bindings.LoginNavigatorHost
import app.weblink.WebLinkContent
import tiles.SkeletonFactory
import ui.TileState
import web.WebViewNavigationPolicy

/**
 * A web carousel tile (app/carousel/CarouselTileLambda variant 1): while [tileState] is loading,
 * [skeletonFactory]'s placeholder; then [url] in a web view whose links go through [policy]
 * (sign-in redirects to [loginNavigatorHost]), [onShown] running when it is first shown and back
 * leaving through [onBack].
 */
@Composable
internal fun Content(
    url: String,
    policy: WebViewNavigationPolicy,
    onBack: () -> Unit,
    loginNavigatorHost: LoginNavigatorHost,
    modifier: Modifier = Modifier,
    onShown: () -> Unit,
    tileState: TileState,
    skeletonFactory: SkeletonFactory,
) {
    Box(modifier.testTag("WebCarouselTile")) {
        if (tileState.isLoading) {
            skeletonFactory.Content()
        } else {
            WebLinkContent(url, policy, onBack, loginNavigatorHost, PaddingValues(), onShown)
        }
    }
}
