package web

import kotlinx.coroutines.flow.Flow

/** Loads web pages by URL from [repository], which answers a flow of load states. */
interface WebContentLoader {
    val repository: Repository

    fun interface Repository {
        fun load(url: String): Flow<Any?>
    }
}
