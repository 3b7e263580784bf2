package app.screengrid

import androidx.lifecycle.ViewModel

/** State of a screen's grid that outlives recomposition and configuration changes. */
class ScreenGridViewModel : ViewModel() {
    private var pageViewTracked = false

    /** True the first time it is called for this screen, false after. */
    fun markPageViewed(): Boolean {
        if (pageViewTracked) return false
        pageViewTracked = true
        return true
    }
}
