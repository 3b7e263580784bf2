/*
 * Decodes a timeline payload with TimelineEventItem polymorphism. A known item type must map to
 * TextItem, and an unregistered type must fall back to UnknownItem, which keeps the type string it
 * was given.
 */
package app.timeline

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Test

class TimelineDecodeTest {
    private val json = Json {
        serializersModule = SerializersModule {
            // Any item type without a registered serializer decodes as UnknownItem instead of
            // failing.
            polymorphicDefaultDeserializer(TimelineEventItem::class) { UnknownItem.serializer() }
        }
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    @Test fun timelineItemsDecodeAndUnknownTypesFallBack() {
        val content = json.decodeFromString(TimelineContent.serializer(), """{"items":[
            {"type":"timeline-event-item","uniqueId":"u1","headline":"Goal!","contentDescription":"Goal by Saka"},
            {"type":"quiz"}]}""")
        // autoRefresh is absent from the payload, so the model's default of 0 applies.
        assertEquals(0L, content.autoRefresh)
        assertEquals(TextItem("u1", null, "Goal!", "Goal by Saka"), content.items[0])
        assertEquals(UnknownItem("quiz"), content.items[1])
    }
}
