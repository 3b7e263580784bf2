package usecase

import repository.ContentCache

/** Reads the web content cache. */
class ReadCacheUseCase(val contentCache: ContentCache)
