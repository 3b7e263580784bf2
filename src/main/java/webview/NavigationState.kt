package webview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sky.sport.web.domain.NavigationStackModel
import events.NavigationEvent
import java.util.Stack

/** The in-app web view's navigation: the pages it has visited and what it is doing now. */
class NavigationState {
    /** The visited pages, the one on screen on top. */
    @JvmField
    val backStack = Stack<NavigationStackModel>()

    /** Whether a page change is under way. */
    var busy by mutableStateOf(false)

    /** The url waiting to be opened, if any. */
    var pending by mutableStateOf<String?>(null)

    /** The last navigation event, for the screen to act on. */
    var event by mutableStateOf<NavigationEvent?>(null)

    var mode by mutableStateOf(NavigationMode.NONE)

    /** Leaves the page on screen: its entry comes off the back stack (the first page stays). */
    fun clear() {
        if (backStack.size > 1) backStack.pop()
    }
}
