package app.ui.input

import app.deployment.DeploymentStateHolder
import app.navigation4.ModalContent

/**
 * A tile's modal link click, by [kind]. Kind 2 (the screen grid's tiles) makes the modal content
 * pending in [holder], whose screen hands it to the navigator and sets the holder back to idle.
 */
class NavigationKeys(private val holder: DeploymentStateHolder, private val kind: Int) : (ModalContent) -> Unit {
    override fun invoke(content: ModalContent) {
        when (kind) {
            2 -> holder.state.value = content
            else -> throw IllegalArgumentException("No content click of kind $kind")
        }
    }
}
