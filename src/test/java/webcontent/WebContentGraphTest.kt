/*
 * Builds a standalone Koin application from DataModule.module, plus a module that supplies
 * settings, the deep-link config and a logger, and runs a local HttpServer on a free port. One
 * test checks that the repository, loader, source, cache, refresher and link resolver share the
 * same singles. Another checks that the SourceFactory turns a 200 body into Success and a 404 into
 * a BffRequestError. A third checks that DefinitionFactory's serializers module decodes unknown
 * attachments as DefaultAttachment but rejects unknown elements.
 */
package webcontent

import app.logging.ErrorLogger
import app.remote.SourceFactory
import app.web.di.DataModule
import app.web.di.DefinitionFactory
import com.sun.net.httpserver.HttpServer
import config.DeepLinkConfig
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import links.LinkResolver
import model.Attachment
import model.DefaultAttachment
import model.Element
import model.PrimaryElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import repository.ContentCache
import repository.ContentLoader
import repository.ContentRepository
import settings.SettingsProvider
import sport.common.domain.ConfigState
import sport.common.errors.BffRequestError
import usecase.RefreshContentUseCase

/** The web content graph of app.web.di.DataModule: its singles wired together and its source over HTTP. */
class WebContentGraphTest {
    private lateinit var server: HttpServer
    private lateinit var koin: KoinApplication
    private val deepLinks = DeepLinkConfig()

    @Before fun setUp() {
        // Port 0 lets the system choose a free port; url reads the chosen port back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/content") { exchange ->
            val body = "{\"title\":\"Match report\"}".toByteArray()
            // The content length is the byte count of the fixed JSON body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/missing") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        // Provides SettingsProvider, the shared DeepLinkConfig and a no-op ErrorLogger for
        // DataModule's definitions to resolve.
        val outside = module {
            single<SettingsProvider> { object : SettingsProvider {} }
            single { deepLinks }
            single<ErrorLogger> {
                object : ErrorLogger {
                    override fun log(msg: String) = Unit
                    override fun recordError(throwable: Throwable) = Unit
                    override fun enable() = Unit
                    override fun disable() = Unit
                    override fun restore() = Unit
                    override val isEnabled = true
                }
            }
        }
        // koinApplication builds an isolated instance rather than the global context, so teardown
        // closes it directly.
        koin = koinApplication { modules(DataModule.module, outside) }
    }

    @After fun tearDown() {
        koin.close()
        // A delay of 0 stops the server at once.
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test fun repositoryRefresherAndLinksShareTheGraphsSingles() {
        val repository = koin.koin.get<ContentRepository>()
        // assertSame checks identity, so each dependency must be the single resolved from the
        // graph, not a second instance.
        assertSame(koin.koin.get<ContentLoader>(), repository.contentLoader)
        assertSame(koin.koin.get<SourceFactory>(), repository.contentSource)
        assertSame(koin.koin.get<ContentCache>(), repository.readCacheUseCase.contentCache)
        assertSame(repository, koin.koin.get<RefreshContentUseCase>().contentRefresher.contentRepository)
        assertSame(deepLinks, koin.koin.get<LinkResolver>().deepLinkConfig)
    }

    @Test fun contentSourceEmitsTheFetchedBodyOrTheHttpError() = runBlocking {
        val source = koin.koin.get<SourceFactory>()
        val success = source.createSource(url("/content"), false).first()
        // The body arrives as the raw string, not decoded.
        assertEquals(ConfigState.Success("{\"title\":\"Match report\"}"), success)

        val failure = source.createSource(url("/missing"), false).first() as ConfigState.Error
        val error = failure.error as BffRequestError
        // The message carries the status code and the full requested URL.
        assertEquals("HTTP 404 for ${url("/missing")}", error.message)
    }

    @Test fun unknownAttachmentsDecodeAsDefaultWhileUnknownElementsFail() {
        val json = Json { serializersModule = DefinitionFactory(11).invoke(null, null) as SerializersModule }
        // "gallery" isn't a registered attachment type, so the default deserializer yields
        // DefaultAttachment.
        val attachment = json.decodeFromString(PolymorphicSerializer(Attachment::class), "{\"type\":\"gallery\"}")
        assertTrue(attachment is DefaultAttachment)
        // Element subclasses are matched by their fully qualified serial name.
        val element = json.decodeFromString(PolymorphicSerializer(Element::class), "{\"type\":\"model.PrimaryElement\"}")
        assertTrue(element is PrimaryElement)
        // Element has no default deserializer, so an unknown type throws SerializationException,
        // which runCatching captures.
        val unknown = runCatching { json.decodeFromString(PolymorphicSerializer(Element::class), "{\"type\":\"poll\"}") }
        assertTrue(unknown.exceptionOrNull() is SerializationException)
    }
}
