package app.shared

import app.navigation4.Content
import app.navigation4.NavigationHeader

/**
 * Hands the entity screen the entity button tapped last: the click stores its header and content
 * in [instance] before navigating, and the screen reads them there.
 */
class ButtonState {
    companion object {
        var instance: EntityScreenState? = null
    }
}

/** An entity button's header and the content its screen shows. */
data class EntityScreenState(val header: NavigationHeader, val content: Content)
