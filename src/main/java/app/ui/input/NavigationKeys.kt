package app.ui.input

import app.deployment.DeploymentStateHolder
import app.navigation4.Content

/**
 * A tile's content click, by [kind]. Kind 2 (the screen grid's tiles) makes the content pending in
 * [holder], whose screen hands it to the navigator and sets the holder back to idle.
 */
class NavigationKeys(private val holder: DeploymentStateHolder, private val kind: Int) : (Content) -> Unit {
    override fun invoke(content: Content) {
        when (kind) {
            2 -> holder.state.value = content
            else -> throw IllegalArgumentException("No content click of kind $kind")
        }
    }
}
