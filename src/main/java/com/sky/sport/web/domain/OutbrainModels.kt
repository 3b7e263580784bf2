/*
 * Holds seven required strings, each with no default: OutbrainModelsSerializer reads them into the
 * secondary constructor, which throws a missing-field error unless every field was seen, and
 * writes them back through write$Self$web_release.
 */
package com.sky.sport.web.domain

import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import web.serializers.OutbrainModelsSerializer

/** The device and consent details handed to the recommendation widget of a web article. */
@Serializable(with = OutbrainModelsSerializer::class)
data class OutbrainModels(
    val territory: String,
    val os: String,
    val deviceType: String,
    val userIdentifier: String,
    val appVersion: String,
    val consentString: String,
    val orientation: String,
) {
    /** Used by [OutbrainModelsSerializer]; all seven bits of [seen] must be set. */
    constructor(
        seen: Int, territory: String?, os: String?, deviceType: String?, userIdentifier: String?,
        appVersion: String?, consentString: String?, orientation: String?, marker: Any?,
    ) : this(
        territory.also { if ((seen and 127) != 127) throwMissingFieldException(seen, 127, OutbrainModelsSerializer.descriptor) }!!,
        os!!, deviceType!!, userIdentifier!!, appVersion!!, consentString!!, orientation!!,
    )

    companion object {
        fun `write$Self$web_release`(self: OutbrainModels, output: CompositeEncoder, desc: SerialDescriptor) {
            // Each value's element index is its place in this list, territory at 0 through
            // orientation at 6, so this order must match the descriptor's. With no defaults to
            // skip, all seven are written on every call.
            listOf(self.territory, self.os, self.deviceType, self.userIdentifier, self.appVersion, self.consentString, self.orientation)
                .forEachIndexed { index, value -> output.encodeStringElement(desc, index, value) }
        }
    }
}
