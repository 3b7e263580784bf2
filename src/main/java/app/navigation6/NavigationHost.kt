/*
 * Wraps a NavController that is supplied later through attachController and serves route queries
 * and navigation requests for the rest of the app. attachController stores the controller and
 * registers a DestinationLogger. On each destination change, that logger logs the route, sets the
 * back button's visibility and calls every listener in this class's list. Modal events go into the
 * modals state holder. navigateToRoute navigates only when the lifecycle check passes or the
 * navigation is forced, and it reports failures through a snackbar and the logger.
 */
package app.navigation6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.auth.LoginAuthViewModel
import app.compose.ListStateHolder
import app.home.ModalContentAdapter
import app.logging.ErrorLogger
import app.survey2.LoginStateListener
import app.navigation5.RouteResolver
import app.navigation4.ModalContent
import app.snackbar.SnackbarHandler
import navigation2.StateHolder

class NavigationHost(
    val logger: ErrorLogger,
    val errorHandler: SnackbarHandler,
    val routeProvider: RouteResolver,
    val backButtonState: LoginAuthViewModel,
    val modals: StateHolder = StateHolder(),
) : AnalyticsTracker {

    /**
     * Set only by attachController. Because the property is lateinit, any member that reads it
     * before then throws.
     */
    private lateinit var navController: NavController
    val listeners = arrayListOf<LoginStateListener>()

    /**
     * Reads the "url" string argument of the top back stack entry. If there is no entry, no
     * arguments or no such key, the result is an empty string.
     */
    override val currentUrl: String
        get() = navController.currentBackStackEntry?.arguments?.getString("url").orEmpty()

    /**
     * Pops the top entry and returns whether anything was popped.
     */
    override fun canNavigateBack(): Boolean = navController.popBackStack()

    override fun attachController(controller: NavController) {
        this.navController = controller
        val logger = DestinationLogger(this)
        controller.addOnDestinationChangedListener(logger)
    }

    /** A modal goes to the holder the shell presents it from (a Start state until it is closed). */
    override fun onEvent(event: Any) {
        if (event is ModalContent) ModalContentAdapter(0) { modals.state.value = it }.invoke(event)
    }

    override fun addListener(listener: LoginStateListener) {
        listeners.add(listener)
    }

    override val currentRoute: String?
        get() = navController.currentDestination?.route

    override fun navigate(route: Any) {
        navController.navigate(route)
    }

    override fun removeListener(listener: LoginStateListener) {
        listeners.remove(listener)
    }

    /**
     * Pops entries down to and including the newest entry for this route, without saving their
     * state. Returns false when the route is not on the back stack.
     */
    override fun hasRoute(route: String): Boolean =
        navController.popBackStack(route, inclusive = true, saveState = false)

    override fun setCloseAction(closeApp: () -> Unit) {
        ListStateHolder.clear()
        when (currentRoute) {
            // At the start destination the app is closed. Elsewhere, if nothing can be popped, the
            // start route is opened.
            navController.graph.startDestinationRoute -> closeApp.invoke()
            else -> {
                if (!navController.popBackStack()) {
                    navController.graph.startDestinationRoute?.let {
                        navigateToRoute(it)
                    }
                }
            }
        }
    }

    override fun shouldAllowClose(lifecycleOwner: LifecycleOwner?, b: Boolean): Boolean {
        val visible = Lifecycle.State.RESUMED
        // With an owner, only that owner's RESUMED state counts. Without an owner, an empty back
        // stack returns true, b set to true returns true, and otherwise the top entry must be
        // RESUMED.
        if (lifecycleOwner != null) {
            return lifecycleOwner.lifecycle.currentState == visible
        }
        val currentEntry = navController.currentBackStackEntry ?: return true
        if (b) {
            return true
        }
        val state = currentEntry.lifecycle.currentState
        return state == visible
    }

    override fun navigateToRoute(
        route: String,
        launchSingleTop: NavOptions?,
        setWelvaZoContentIfNecessary: () -> Unit,
        isFordeNavigate: Boolean,
        owner: LifecycleOwner?,
    ) {
        val errorHandler = this.errorHandler
        val logger = this.logger

        if (shouldAllowClose(owner) || (isFordeNavigate)) {
            if (isFordeNavigate) {
                // Pops down to the start destination but keeps it, so the new route sits directly
                // above it.
                navController.popBackStack(
                    navController.graph.startDestinationId,
                    inclusive = false,
                )
            }
            setWelvaZoContentIfNecessary()
            // Both exception types are caught, so an unknown route or a controller in the wrong
            // state shows an error instead of crashing.
            try {
                navController.navigate(route, launchSingleTop)
            } catch (ex: IllegalArgumentException) {
                errorHandler.showError()
                logger.logException(ex)
            } catch (ex: IllegalStateException) {
                errorHandler.showError()
                logger.logException(ex)
            }
        }
    }


    override val previousRoute: String?
        get() {
            // Skip the current entry and any graph entries
            val last = navController.currentBackStack.value
                .reversed()
                .drop(1)
                .firstOrNull { it.destination !is NavGraph }
            // Example: for a back stack of graph, home, details, reversing and dropping details
            // gives home. For graph, home, only the graph is left, so the current route is
            // returned.
            return last?.destination?.route ?: currentRoute
        }
}
