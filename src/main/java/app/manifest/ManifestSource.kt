package app.manifest

import app.media.MediaSourceDescriptor
import app.media.UrlMediaSource

import datasource.DataSourceFactory

import extractor.ExtractorFactory

import mediasource.ExternalWebview
import mediasource.SourceFactory

class ManifestSource(manifestUrl: String) : UrlMediaSource(manifestUrl) {
    override fun createFactory(descriptor: MediaSourceDescriptor): ExternalWebview {
        // A new extractor factory per call; a dataSource that is not a DataSourceFactory makes the
        // cast throw.
        val extractorFactory = ExtractorFactory()
        return SourceFactory(
            descriptor.dataSource as DataSourceFactory,
            extractorFactory
        )
    }
}
