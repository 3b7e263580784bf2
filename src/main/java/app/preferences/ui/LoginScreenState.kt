package app.preferences.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * State of the login/preferences sheet: the measured heights of its parts (in normalized units).
 */
class LoginScreenState {
    val footerHeight: MutableIntState = mutableIntStateOf(0)
    val contentHeight: MutableIntState = mutableIntStateOf(0)
    val titleHeight: MutableIntState = mutableIntStateOf(0)
    val headerHeight: MutableIntState = mutableIntStateOf(0)
    val width: MutableIntState = mutableIntStateOf(0)
    val height: MutableIntState = mutableIntStateOf(0)
}
