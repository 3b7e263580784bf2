package app.topbar

import app.compose.TopAppBarAction
import kotlinx.coroutines.flow.MutableStateFlow

/** The actions the shell's top app bar shows for the current screen (the web screen's Share). */
object TopAppBarActions {
    val actions = MutableStateFlow<List<TopAppBarAction>>(emptyList())

    fun clear() {
        actions.value = emptyList()
    }
}
