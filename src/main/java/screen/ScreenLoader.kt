package screen

import app.state.StateSource

/**
 * Loads screens by URL from [repository]. A [passThrough] loader emits the repository's states as
 * they come; otherwise they go through a FlowWrapper.
 */
interface ScreenLoader {
    val passThrough: Boolean
    val repository: Repository

    fun interface Repository {
        fun getScreen(url: String): StateSource
    }
}
