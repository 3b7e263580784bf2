package content

import kotlinx.coroutines.flow.Flow

/** Loads content by URL from [repository], which answers a flow of load states. */
interface UrlContentLoader {
    val repository: Repository

    fun interface Repository {
        fun load(url: String): Flow<Any?>
    }
}
