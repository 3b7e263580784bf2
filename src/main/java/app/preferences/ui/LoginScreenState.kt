package app.preferences.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import app.menu.MenuMapper
import app.preferences.Popular
import app.preferences.SearchEditorMaster
import app.preferences.model.PromptState
import app.util.normalizeSize

/**
 * State of the login/preferences sheet: the measured heights of its parts (in normalized units),
 * and the search and popular sections first received with the sign-in prompt built from them.
 */
class LoginScreenState(val menuMapper: MenuMapper = MenuMapper()) {
    internal var searchEditorMaster: SearchEditorMaster? = null
    internal var popular: Popular? = null
    val promptState: MutableState<PromptState?> = mutableStateOf(null)

    val footerHeight: MutableIntState = mutableIntStateOf(0)
    val contentHeight: MutableIntState = mutableIntStateOf(0)
    val titleHeight: MutableIntState = mutableIntStateOf(0)
    val headerHeight: MutableIntState = mutableIntStateOf(0)
    val width: MutableIntState = mutableIntStateOf(0)
    val height: MutableIntState = mutableIntStateOf(0)

    /** The onboarding sheet's top bar was laid out: its height is the title height. */
    fun onTopBarPositioned(coordinates: LayoutCoordinates) {
        titleHeight.intValue = normalizeSize(coordinates.size.height)
    }

    /** The onboarding sheet's footer was laid out. */
    fun onFooterPositioned(coordinates: LayoutCoordinates) {
        footerHeight.intValue = normalizeSize(coordinates.size.height)
    }
}
