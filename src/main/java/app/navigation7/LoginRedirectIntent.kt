package app.navigation7

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.screen.ScreenState
import app.ui.bindings.LoginNavigatorHost
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The login host of the event centre's web tabs: a link back to the login redirect URI is opened
 * as a view intent, so the app's own handler of that URI receives it. The page it hosts is the
 * tab's, already shown.
 */
internal class LoginRedirectIntent(private val context: Context) : LoginNavigatorHost {
    override val screenState: StateFlow<ScreenState> = MutableStateFlow(ScreenState.Loaded)

    override fun loadUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
