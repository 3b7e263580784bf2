package navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The root shell's navigation state: the route on screen, kept by the shell from its nav host. */
class NavigationState {
    private val route = MutableStateFlow<String?>(null)

    val currentRoute: StateFlow<String?> get() = route

    fun onRouteChanged(newRoute: String?) {
        route.value = newRoute
    }
}
