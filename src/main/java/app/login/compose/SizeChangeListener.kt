/*
 * Layout callback that stores a measured height, after normalizeSize, in the shared
 * LoginScreenState; kind 0 writes titleHeight and any other kind writes headerHeight.
 */
package app.login.compose

import androidx.compose.ui.layout.LayoutCoordinates
import app.preferences.ui.LoginScreenState
import app.util.normalizeSize

class SizeChangeListener(
    private val state: LoginScreenState,
    private val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> {
                state.titleHeight.intValue = normalizeSize(coordinates.size.height)
            }
            else -> {
                state.headerHeight.intValue = normalizeSize(coordinates.size.height)
            }
        }
    }
}
