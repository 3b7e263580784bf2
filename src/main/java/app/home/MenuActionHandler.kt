/*
 * Carries out a tapped menu action as a no-argument callback, then records an analytics page view
 * for it. invoke branches on the action's subtype. System actions can open notification settings,
 * privacy options, login, sign-up, a browser or a detail callback; the other subtypes navigate
 * through the router, open a store link or start onboarding. Each branch sets both event and
 * detail. Afterwards a missing event is replaced with a custom event built from analyticsPath and
 * the action's label. The page view is then launched on the analytics view model's scope and
 * dispatcher.
 */
package app.home

import app.auth.AuthSession as Session

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.lifecycle.viewModelScope

import androidx.compose.ui.platform.UriHandler

import com.sky.sport.group.destinations.domain.LoginDestinationUseCase
import com.sky.sport.group.destinations.domain.PrivacyOptionsDestinationUseCase
import com.sky.sport.group.destinations.domain.SignUpDestinationUseCase
import com.sky.sport.group.destinations.domain.WebDestinationUseCase
import com.sky.sport.group.destinations.domain.WebLinkDestinationUseCase

import destinations.screenDestination

import analytics.Analytics as AnalyticsEvent

import kotlinx.coroutines.launch

import links.authOrigin
import links.openBrowser

import menu.AppLinkAction
import menu.BrowserAction
import menu.CustomAction
import menu.MenuAction
import menu.ScreenDetail
import menu.ScreenMenuAction
import menu.SystemAction
import menu.SystemActionType
import menu.WebAction
import menu.WebLinkAction

import app.navigation6.AnalyticsTracker as Router

import screens.ScreenStateHolder

import app.tracking.events.AnalyticsViewModel

class MenuActionHandler(
    private val action: MenuAction,
    private val session: Session,
    private val router: Router,
    private val analytics: AnalyticsViewModel,
    private val screenState: ScreenStateHolder,
    private val analyticsPath: String,
    private val linkHandler: UriHandler,
    private val context: Context,
    private val onScreenAction: (ScreenDetail) -> Unit,
    private val onOnboarding: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The local copy lets the when below smart-cast the property to each subtype.
        val action = action
        // Both event and detail are vals with no initial value, so every branch must assign each
        // exactly once, or the code will not compile.
        val event: AnalyticsEvent?
        val detail: String?
        when (action) {
            is SystemAction -> {
                event = action.event
                when (action.type) {
                    SystemActionType.ManageNotifications -> {
                        val opts = Intent().apply {
                            // this.action here is the Intent's action string, not the handler's
                            // menu action.
                            this.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            // startActivity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        context.startActivity(opts)
                    }

                    SystemActionType.SetDataPreference -> router.navigate(PrivacyOptionsDestinationUseCase.invoke())

                    SystemActionType.OpenWebSubscriptionManagement -> router.openBrowser(
                        action.link.url,
                        title = action.title,
                        linkHandler = linkHandler
                    )

                    // Login and Register differ only in the destination use case. Both pass an
                    // origin built from the action's event and the session.
                    SystemActionType.Login -> router.navigate(
                        LoginDestinationUseCase.invoke(authOrigin(event, session))
                    )

                    SystemActionType.Register -> router.navigate(
                        SignUpDestinationUseCase.invoke(authOrigin(event, session))
                    )

                    // A ShowDetail action without a detail does nothing, but it is still tracked
                    // below.
                    SystemActionType.ShowDetail -> action.detail?.let { onScreenAction(it) }

                    else -> {}
                }
                // Only system actions give a non-null detail, the type's name. clickIdForAction
                // and eventTypeForAction receive null for every other subtype.
                detail = action.type.toString()
            }

            is ScreenMenuAction -> {
                // The action is stored in the shared holder before the route is opened, so the
                // holder already carries it when that screen starts.
                screenState.screenData = action
                router.openBrowser(screenDestination.route as String)
                detail = null
                event = null
            }

            is AppLinkAction -> {
                val playStoreUrl = action.playStoreUrl
                try {
                    // ACTION_VIEW opens the store URL in whichever installed app handles it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)), null)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open the link.
                }
                event = action.event
                detail = null
            }

            is WebLinkAction -> {
                router.navigate(WebLinkDestinationUseCase.invoke(action.url))
                event = action.event
                detail = null
            }

            is BrowserAction -> {
                router.openBrowser(action.link.url, title = action.title, linkHandler = linkHandler)
                event = action.event
                detail = null
            }

            is WebAction -> {
                router.navigate(WebDestinationUseCase.invoke(action.url))
                event = action.event
                detail = null
            }

            is CustomAction -> {
                // This is an exact, case-sensitive match. A custom action with any other name runs
                // nothing but is still tracked.
                if (action.name == "Show onboarding") {
                    onOnboarding()
                }
                detail = null
                event = null
            }
        }

        // The label feeds the fallback event. For example, analyticsPath "home" and label
        // "Settings" give both names as "SportApp:home:Settings".
        val route = action.label()
        val trackedEvent = event ?: analytics.analyticsTracker.createCustomAnalyticsInfo(
            "",
            "SportApp:$analyticsPath:$route",
            "SportApp:$analyticsPath:$route",
            route,
            "",
            "",
            "",
            ""
        )
        // The launch does not wait for the tracking, so invoke returns before the page view is
        // sent.
        analytics.viewModelScope.launch(analytics.dispatcher) {
            analytics.analyticsTracker.trackPageView(trackedEvent, analytics.clickIdForAction(detail), analytics.eventTypeForAction(detail))
        }
    }
}
