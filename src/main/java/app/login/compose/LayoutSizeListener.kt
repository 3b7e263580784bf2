/*
 * Layout callback that stores a measured height, after normalizeSize, in the shared
 * LoginScreenState; kind 0 writes footerHeight and any other kind writes contentHeight.
 */
package app.login.compose

import androidx.compose.ui.layout.LayoutCoordinates
import app.preferences.ui.LoginScreenState
import app.util.normalizeSize

class LayoutSizeListener(
    private val state: LoginScreenState,
    private val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> {
                state.footerHeight.intValue = normalizeSize(coordinates.size.height)
            }
            else -> {
                state.contentHeight.intValue = normalizeSize(coordinates.size.height)
            }
        }
    }
}
