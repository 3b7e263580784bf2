/*
 * Takes the deepLinkSerializers module from the global graph and wraps it in a Json. It then
 * decodes a DeepLinkDto whose inner type field holds a subclass's serial name, checking that the
 * matching subclass is chosen and that an unknown type name throws.
 */
package koingraph

import com.sky.sport.di.deepLinkSerializers
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The start's deep-link serializers (app.di4.DeepLinkKoinModule) tell a deep link's kinds apart by type. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkSerializersTest {
    @After fun stop() { stopKoin() }

    /**
     * A new Json is built on each call, so the tests share no decoder; only the module comes from
     * the graph.
     */
    private fun startJson(): Json {
        val module = GlobalContext.get().get<SerializersModule>(deepLinkSerializers)
        return Json { serializersModule = module; ignoreUnknownKeys = true }
    }

    /**
     * Builds a minimal payload; the id and the empty analytics object are the same for every kind.
     */
    private fun deepLink(type: String) = """{"deepLink":{"type":"$type","id":"1"},"analytics":{}}"""

    @Test fun aDeepLinkDecodesAsTheKindItsTypeNames() {
        // Serial names are read from the descriptors rather than written out, so each payload uses
        // whatever name its class registers.
        val webPage = DeepLinkTypeDto.DeepLinkWebPage.serializer().descriptor.serialName
        val stream = DeepLinkTypeDto.StreamDto.serializer().descriptor.serialName
        assertTrue(startJson().decodeFromString(DeepLinkDto.serializer(), deepLink(webPage)).deepLink is DeepLinkTypeDto.DeepLinkWebPage)
        assertTrue(startJson().decodeFromString(DeepLinkDto.serializer(), deepLink(stream)).deepLink is DeepLinkTypeDto.StreamDto)
    }

    @Test(expected = SerializationException::class)
    fun aDeepLinkOfAnUnknownKindIsRefused() {
        startJson().decodeFromString(DeepLinkDto.serializer(), deepLink("podcast"))
    }
}
