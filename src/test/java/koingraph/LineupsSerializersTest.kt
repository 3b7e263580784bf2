/*
 * Checks that the SerializersModule bound in the global Koin graph under the lineupsSerializer
 * qualifier decodes PreferencesSerializer documents by their "type" discriminator. Each test
 * builds a Json over that module. stopKoin runs after every test, so the next test starts from a
 * freshly started graph.
 */
package koingraph

import app.preferences.data.EmptyLineups
import app.preferences.data.PreferencesSerializer
import com.sky.sport.di.lineupsSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The start's lineups serializers (app.di.modules2.LineupsModule) tell the lineups documents apart by type. */
@RunWith(RobolectricTestRunner::class)
class LineupsSerializersTest {
    @After fun stop() { stopKoin() }

    private fun startJson(): Json {
        // GlobalContext.get() throws unless a Koin application was already started before the test
        // body runs.
        val module = GlobalContext.get().get<SerializersModule>(lineupsSerializer)
        return Json { serializersModule = module; ignoreUnknownKeys = true }
    }

    @Test fun anEmptyLineupsDocumentDecodesUnderItsBase() {
        val document = startJson().decodeFromString(
            PolymorphicSerializer(PreferencesSerializer::class),
            """{"type":"sports-data-empty","autoRefreshIntervalMilliseconds":30000}""",
        )
        assertEquals(EmptyLineups(autoRefreshIntervalMilliseconds = 30000L), document)
    }

    @Test(expected = SerializationException::class)
    fun aDocumentOfAnUnknownTypeIsRefused() {
        // No subclass is registered for "sports-data-other", so polymorphic decoding throws
        // SerializationException, which the expected attribute counts as a pass.
        startJson().decodeFromString(PolymorphicSerializer(PreferencesSerializer::class), """{"type":"sports-data-other"}""")
    }
}
