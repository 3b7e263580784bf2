/*
 * Decodes a stream-selector payload into SoldaVanContent and checks its refresh interval, the
 * first item's link and the analytics content type, with the item's link resolved through the
 * polymorphic Component.Link registration below.
 */
package app.soldavan

import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stream-selector document, with the Link subtypes registered as the app does (ServiceDefinition 16). */
class StreamSelectorDecodeTest {
    private val json = Json {
        serializersModule = SerializersModule {
            // OttLiveStream is the only registered Link subclass, so any other link type string
            // decodes as Component.Link.Unknown instead of failing.
            polymorphic(Component.Link::class) {
                subclass(Component.Link.OttLiveStream::class)
                defaultDeserializer { Component.Link.Unknown.serializer() }
            }
        }
        // Payload keys that the models lack are skipped rather than making decoding throw.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    @Test fun streamSelectorItemsDecodeWithTheirLinks() {
        val content = json.decodeFromString(SoldaVanContent.serializer(), """{"autoRefresh":30,"items":[
            {"type":"stream-selector-item","uniqueId":"1","title":"Main Event",
             "link":{"type":"ott-live-stream","channelId":"1301","channelName":"Main Event","pipInternalEnabled":true}}],
            "analytics":{"contentType":"live"}}""")
        assertEquals(30L, content.autoRefresh)
        val item = content.items[0] as Text
        assertEquals(Component.Link.OttLiveStream("1301", "Main Event", null, true, false), item.link)
        assertEquals("live", content.analytics?.contentType)
    }
}
