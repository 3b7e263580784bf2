/*
 * Builds a Json whose serializers module comes from invoking ModuleDefinitions(2) on a bare Koin
 * application's root scope. It then checks that this module decodes timestamps and widget auth
 * configs and maps colours and font weights to and from strings. A fresh Koin application is built
 * before each test and closed after it, and the OptIn covers the use of the scope registry, an
 * internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package koingraph

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.di.modules.ModuleDefinitions
import com.sky.sport.common.domain.screen.Decorator
import kotlinx.datetime.Instant
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.KoinApplication
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import web.serializers.Widget

/** The app's contextual serializers module (ModuleDefinitions(2): the serializers ModuleBlock(16) to (20) hand out) reads the BFF's strings. */
class ContextualSerializersTest {
    private lateinit var application: KoinApplication
    private lateinit var json: Json

    @Before fun build() {
        application = koinApplication { }
        // The definition is invoked directly with empty parameters and its result cast; a result
        // of any other type throws ClassCastException.
        val module = ModuleDefinitions(2).invoke(application.koin.scopeRegistry.rootScope, parametersOf()) as SerializersModule
        // ignoreUnknownKeys lets payloads carry fields the models do not declare.
        json = Json { serializersModule = module; ignoreUnknownKeys = true }
    }

    @After fun close() { application.close() }

    @Test fun aTimestampDecoratorReadsItsIsoDate() {
        val timestamp = json.decodeFromString(Decorator.Timestamp.serializer(), """{"date":"2024-05-01T18:30:00Z"}""")
        assertEquals(Instant.parse("2024-05-01T18:30:00Z"), timestamp.date)
    }

    @Test fun aWidgetReadsItsAuthConfig() {
        val widget = json.decodeFromString(Widget.serializer(), """{"videoId":"v1","authConfig":{"authEndpoint":"https://auth.example/token"}}""")
        assertEquals("https://auth.example/token", widget.authConfig.authEndpoint)
    }

    @Test fun coloursAndFontWeightsAreStrings() {
        // Colours encode as hash-prefixed ARGB hex text with alpha first, so 0xFF112233 becomes
        // #FF112233.
        assertEquals("\"#FF112233\"", json.encodeToString(ContextualSerializer(Color::class), Color(0xFF112233)))
        assertEquals(Color(0x80FFFFFF), json.decodeFromString(ContextualSerializer(Color::class), "\"#80FFFFFF\""))
        // Font weights decode from names such as semi-bold and encode as their numeric weight, so
        // Bold becomes 700.
        assertEquals(FontWeight.SemiBold, json.decodeFromString(ContextualSerializer(FontWeight::class), "\"semi-bold\""))
        assertEquals("\"700\"", json.encodeToString(ContextualSerializer(FontWeight::class), FontWeight.Bold))
    }

    @Test(expected = SerializationException::class)
    fun anUnknownFontWeightFails() {
        json.decodeFromString(ContextualSerializer(FontWeight::class), "\"heavy\"")
    }
}
