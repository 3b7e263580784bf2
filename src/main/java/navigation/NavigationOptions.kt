package navigation

import androidx.navigation.NavOptions

/**
 * Options of one navigation, in the order the navigator's callers give them: launch single top,
 * restore state, the destination id to pop up to (-1: none; [popUpToRoute], when set, names it
 * instead), whether that destination is popped too and its state saved, and the enter and exit
 * animations (-1: none).
 */
class NavigationOptions(
    val singleTop: Boolean,
    val restoreState: Boolean,
    val popUpToId: Int,
    val popUpToInclusive: Boolean,
    val popUpToSaveState: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
) {
    var popUpToRoute: String? = null

    /** The same options as the Navigation library's NavOptions. */
    fun toNavOptions(): NavOptions {
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(singleTop)
            .setRestoreState(restoreState)
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
        val route = popUpToRoute
        if (route != null) {
            builder.setPopUpTo(route, popUpToInclusive, popUpToSaveState)
        } else {
            builder.setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
        }
        return builder.build()
    }
}
