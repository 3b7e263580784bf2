package repository

import app.remote.SourceFactory

/** Loads web content from its source and maps it. */
class ContentLoader(val contentSource: SourceFactory, val contentMapper: ContentMapper)
