/*
 * Implements AnalyticsTracker with no behaviour. Each query returns a fixed string or true, and
 * each action does nothing, including navigation, listener changes and close handling. No
 * controller is held, so members can be called without attachController. canNavigateBack, hasRoute
 * and shouldAllowClose report true whatever they receive.
 */
package app.navigation6

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.survey2.LoginStateListener

class TestNavigationHost : AnalyticsTracker {

    override fun canNavigateBack(): Boolean = true

    override val currentRoute: String?
        get() = "testRoute"

    override val currentUrl: String
        get() = "testArgs"

    override val previousRoute: String?
        get() = "prev-route"

    override fun attachController(controller: NavController) {
    }

    override fun addListener(listener: LoginStateListener) {
    }

    override fun navigate(route: Any) {
    }

    override fun removeListener(listener: LoginStateListener) {
    }

    override fun hasRoute(route: String): Boolean = true

    override fun setCloseAction(closeApp: () -> Unit) {
    }

    override fun shouldAllowClose(
        lifecycleOwner: LifecycleOwner?,
        b: Boolean,
    ): Boolean {
        return true
    }


    override fun navigateToRoute(
        route: String,
        launchSingleTop: NavOptions?,
        setWelvaZoContentIfNecessary: () -> Unit,
        isFordeNavigate: Boolean,
        owner: LifecycleOwner?,
    ) {
    }
}
