package go

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.bindings.LoginNavigatorHost
import app.weblink.WebLinkContent
import web.WebViewNavigationPolicy

/** The live player's place when the app runs under test: the channel it would play, with no player. */
@Composable
fun PlayerUnderTest(channelId: String, channelName: String) {
    Column(Modifier.testTag("PlayerUnderTest")) {
        Text(channelName)
        Text(channelId)
    }
}

/**
 * The web destination: [url] in a web view whose links go through [policy] (sign-in redirects to
 * [loginNavigatorHost]); back leaves through [onClose].
 */
@Composable
internal fun WebDestinationScreen(
    url: String,
    policy: WebViewNavigationPolicy,
    onClose: () -> Unit,
    loginNavigatorHost: LoginNavigatorHost,
    modifier: Modifier,
) {
    Box(modifier) {
        WebLinkContent(url, policy, onClose, loginNavigatorHost, PaddingValues()) {}
    }
}
