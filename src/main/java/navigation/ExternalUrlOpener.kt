package navigation

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import app.navigation6.AnalyticsTracker
import com.sky.sport.group.destinations.domain.WebDestination
import com.sky.sport.group.destinations.domain.WebLinkDestination
import destination.BrowserMode

/**
 * Opens [url] on the nav graph: in the in-app web view, or as a web link for [BrowserMode.EXTERNAL].
 * The route goes through the navigator's guarded navigateToRoute, so it only navigates while
 * [owner] is resumed, unless [isForceNavigate].
 */
fun openExternalUrl(
    navigationContract: AnalyticsTracker,
    url: String,
    browserMode: BrowserMode,
    options: NavOptions?,
    isForceNavigate: Boolean,
    owner: LifecycleOwner?,
) {
    val destination = when (browserMode) {
        BrowserMode.IN_APP -> WebDestination::class
        BrowserMode.EXTERNAL -> WebLinkDestination::class
    }
    // The typed destinations' route pattern is "<qualified name>/{url}".
    navigationContract.navigateToRoute(
        "${destination.qualifiedName}/${Uri.encode(url)}",
        options,
        {},
        isForceNavigate,
        owner,
    )
}
