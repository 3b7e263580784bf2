/*
 * Decodes entity JSON with the shared navJson instance. The header's type string maps to
 * NavigationHeaderType, a content object of type screen becomes a ScreenLink, and an icon takes
 * its light and dark paths. A follow-text description lacking one of its fields fails with a
 * SerializationException instead of decoding.
 */
package com.sky.sport.common.domain.peldalio.entity

import app.navigation4.ScreenLink
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import configdecoding.navJson
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Followable-entity content: the entity screen's header and link, icons and follow texts. */
class EntityContentDecodeTest {
    @Test fun entityScreenContentDecodesWithItsLink() {
        val content = navJson.decodeFromString(EntityScreenContent.serializer(), """
            {"header":{"type":"text","text":"Team"},
             "content":{"type":"screen","title":"Team","url":"https://example.com/team"}}
        """.trimIndent())
        assertEquals(NavigationHeaderType.Text, content.header.type)
        assertEquals("https://example.com/team", (content.content as ScreenLink).url)
        // Equality holds because EntityIcon compares by its two path values.
        assertEquals(EntityIcon("l.png", "d.png"), navJson.decodeFromString(EntityIcon.serializer(), """{"light":"l.png","dark":"d.png"}"""))
    }

    @Test fun aMissingFollowTextFails() {
        val failure = runCatching {
            // The field left out has no default, so decoding throws instead of returning a partial
            // value.
            navJson.decodeFromString(EntityContentDescription.serializer(), """{"following":"Following","entity":"Team"}""")
        }.exceptionOrNull()
        assertTrue(failure is SerializationException)
    }
}
