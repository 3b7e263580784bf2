package image.key

import request.RequestOptions

/** Gives the memory-cache key for an image request's data, or null when it has none. */
interface CacheKeyer {
    fun cacheKey(data: Any, options: RequestOptions): String?
}
