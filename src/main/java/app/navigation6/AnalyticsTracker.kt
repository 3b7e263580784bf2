package app.navigation6

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.survey2.LoginStateListener

/**
 * The app's navigator: wraps the shell's NavController (NavigationHost in the app,
 * TestNavigationHost in tests) and is handed to screens and click handlers.
 */
interface AnalyticsTracker {

    /** Route of the current destination; null before the graph is set or without a route. */
    val currentRoute: String?

    /** Route of the entry below the current one, skipping graph entries. */
    val previousRoute: String?

    /** The "url" argument of the current back stack entry. */
    val currentUrl: String

    fun canNavigateBack(): Boolean

    /** Binds the NavController the shell created; must run before any other member. */
    fun attachController(controller: NavController)

    /** Listeners run on every destination change (after the navigator's own logging). */
    fun addListener(listener: LoginStateListener)

    fun removeListener(listener: LoginStateListener)

    /** Navigates to a typed destination (a serializable route object). */
    fun navigate(route: Any)

    /** Pops up to and including route; true if anything was popped. */
    fun hasRoute(route: String): Boolean

    /** Back from the current destination: closes the app at the start destination. */
    fun setCloseAction(closeApp: () -> Unit)

    /** True when the given owner, or else the current entry, is resumed (or [b] is set). */
    fun shouldAllowClose(lifecycleOwner: LifecycleOwner?, b: Boolean = false): Boolean

    /**
     * Guarded navigation to a string route: only while the screen is resumed, unless forced
     * (which first pops back to the start destination).
     */
    fun navigateToRoute(
        route: String,
        launchSingleTop: NavOptions? = null,
        setWelvaZoContentIfNecessary: () -> Unit = {},
        isFordeNavigate: Boolean = false,
        owner: LifecycleOwner? = null,
    )

    /** The page shown now: the current destination's route. */
    fun currentPage(): String? = currentRoute

    /** Back to the page under [page] (the current one, for the preferences search page's back): pops up to and including it. */
    fun openPage(page: String) = hasRoute(page)

    /** A screen's pending event (ScreenContent): the app's navigator has the shell present a tile's modal. */
    fun onEvent(event: Any) {}
}
