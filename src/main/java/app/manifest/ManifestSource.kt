/*
 * Builds a progressive media source factory for a manifest URL, using the request's data source
 * factory and the default extractors.
 */
package app.manifest

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import app.media.MediaRequest
import app.media.UrlMediaSource

class ManifestSource(manifestUrl: String) : UrlMediaSource(manifestUrl) {
    override fun createFactory(descriptor: MediaRequest): MediaSource.Factory {
        val extractorFactory = DefaultExtractorsFactory()
        // The request's dataSource is cast to DataSource.Factory, so a request carrying any other
        // kind of data source throws ClassCastException here.
        return ProgressiveMediaSource.Factory(
            descriptor.dataSource as DataSource.Factory,
            extractorFactory
        )
    }
}
