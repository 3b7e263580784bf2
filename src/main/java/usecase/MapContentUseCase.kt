package usecase

import app.remote.SourceFactory
import repository.ContentMapper

/** Maps the content of a source with the content mapper. */
class MapContentUseCase(val contentSource: SourceFactory, val contentMapper: ContentMapper)
