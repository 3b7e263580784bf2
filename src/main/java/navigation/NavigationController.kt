package navigation

import androidx.navigation.NavController

/** Navigates the shell's NavController to string routes with [NavigationOptions]. */
class NavigationController(val navController: NavController) {
    /** Throws IllegalArgumentException when no destination matches [route], as NavController does. */
    fun navigate(route: String, options: NavigationOptions) {
        navController.navigate(route, options.toNavOptions())
    }
}
