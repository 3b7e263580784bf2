package repository

import app.logging.ErrorLogger
import app.remote.SourceFactory
import usecase.ReadCacheUseCase

/** The web content: read from its source through the loader, or from the cache. */
class ContentRepository(
    val contentSource: SourceFactory,
    val contentLoader: ContentLoader,
    val readCacheUseCase: ReadCacheUseCase,
    val logger: ErrorLogger,
)
