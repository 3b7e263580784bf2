/*
 * Decodes Body JSON through its serializer. Each item must come out as the Kotlin type tied to its
 * type string, and a type string with no matching class must make decoding throw.
 */
package app.preferences

import app.screen4.Body
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** Preference screen bodies, decoded with the app's Json settings (unknown keys skipped, defaults written). */
class PreferenceItemDecodeTest {
    /**
     * ignoreUnknownKeys lets extra fields through, while encodeDefaults affects only encoding and
     * plays no part in these decode checks.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    @Test fun bodyItemsDecodeByTheirTypeName() {
        val body = json.decodeFromString(Body.serializer(), """
            {"items":[
              {"type":"onboarding:text","text":"Pick your teams"},
              {"type":"setup-preferences:select:popular","text":"Popular",
               "data":[{"id":"t1","title":"Team One"}]}
            ]}
        """)
        assertEquals(
            listOf(
                OnboardingText("Pick your teams"),
                Popular("Popular", listOf(com.sky.sport.common.domain.screen.Component.EntityButtonPreference("t1", "Team One"))),
            ),
            body.items,
        )
    }

    @Test(expected = SerializationException::class)
    fun unknownItemTypeIsRefused() {
        // This type string matches no item class, so decoding throws instead of skipping the item.
        json.decodeFromString(Body.serializer(), """{"items":[{"type":"setup-preferences:other","text":"x"}]}""")
    }
}
