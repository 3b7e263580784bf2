package repository

import app.logging.ErrorLogger
import usecase.ReadCacheUseCase

/** Refreshes the web content of the repository, against what the cache holds. */
class ContentRefresher(
    val contentRepository: ContentRepository,
    val readCacheUseCase: ReadCacheUseCase,
    val logger: ErrorLogger,
)
