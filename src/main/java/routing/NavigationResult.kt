package routing

import app.navigation4.ModalContent
import viewstate.WelvaZoViewState

/**
 * A hydrated link: the route to open, with the modal's content (modal links only) or the
 * event-centre state (event-centre links only).
 */
data class NavigationResult(
    val destinationRoute: String,
    val modalContent: ModalContent?,
    val ecViewState: WelvaZoViewState?,
)
