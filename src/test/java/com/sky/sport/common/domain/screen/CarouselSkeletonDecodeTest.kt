/*
 * Decodes ContentCarouselSkeleton with a Json that ignores unknown keys and encodes defaults.
 * skeletonCount arrives as the count property. A document without header fails with
 * MissingFieldException, so header is required.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The carousel skeleton shown while a carousel loads, decoded with the app's Json settings (ConfigLambda mode 9). */
class CarouselSkeletonDecodeTest {
    /**
     * ignoreUnknownKeys lets extra keys in a document pass without failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    @Test fun skeletonDocumentGivesTheTileCount() {
        val doc = """{"layout":{"type":"row"},"skeletonCount":4,"header":{"title":true},"body":{},"closeButton":{}}"""
        assertEquals(4, json.decodeFromString(ContentCarouselSkeleton.serializer(), doc).count)
    }

    @Test(expected = MissingFieldException::class)
    fun skeletonWithoutItsHeaderIsRejected() {
        json.decodeFromString(ContentCarouselSkeleton.serializer(), """{"layout":{},"skeletonCount":2,"body":{},"closeButton":{}}""")
    }
}
