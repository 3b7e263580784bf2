/*
 * Runs definition bodies from the start chain in isolation. ModuleBlock lookups are called
 * directly with a KClass, DiModuleBlock entries are invoked inside a module DSL block or a Ktor
 * client plugin, and ServiceDefinition entries are cast to Koin Definitions and bound under their
 * qualifiers. Each test builds its own koinApplication or HttpClient with only the bindings the
 * body needs, so no global graph is involved. Sample and Shape are local fixtures: a serializable
 * class with a default value and an interface with no registered subclasses.
 */
package koingraph

import app.di.ModuleBlock
import app.di.modules3.DiModuleBlock
import app.di5.ServiceDefinition
import app.di6.KoinModules
import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.cachePath
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.httpCachePaths
import com.sky.sport.di.territoryHeader
import deeplink.RequestInterceptor
import headers.HttpCachePaths
import org.koin.core.definition.Definition
import preference.PreferProvider
import app.timeline.UnknownItem
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.di.deepLinkSerializers
import com.sky.sport.di.lineupsSerializer
import com.sky.sport.di.loginSerializers
import com.sky.sport.di.navigationUiSerializers
import com.sky.sport.di.screenUiSerializers
import com.sky.sport.di.streamSelectorSerializers
import com.sky.sport.di.timelineSerializers
import com.sky.sport.interfaces.network.ConnectivityChecker
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respondOk
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.get
import io.ktor.util.AttributeKey
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import networkplugin.NetworkPluginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The start chain's own bodies: ModuleBlock's serializer lookups (4, 5), KoinModules.coreModule's app
 * Json (ModuleFactory(2)) over the eight qualified SerializersModules, DiModuleBlock(3)'s network-type Ktor plugin,
 * DiModuleBlock(1)'s analytics declarations, and
 * ServiceDefinition's cache paths (10) and common request headers (11).
 */
class StartChainTest {
    /**
     * The empty default lets the encoding test show that default values are still written.
     */
    @Serializable data class Sample(val name: String = "")

    interface Shape

    @Test fun theAnalyticsModuleResolvesItsOwnAnalytics() {
        // Entry 1 is applied to the module DSL receiver, so its declarations land in this module.
        val koin = koinApplication { modules(module { DiModuleBlock(1).invoke(this) }) }.koin
        assertEquals(analytics.Analytics(), koin.get<analytics.Analytics>())
    }

    @Test fun theLookupFindsASerializableClassesSerializerAndAPolymorphicOneForAnInterface() {
        assertEquals(UnknownItem.serializer().descriptor, (ModuleBlock(4).invoke(UnknownItem::class) as KSerializer<*>).descriptor)
        // For an interface the lookup gives a PolymorphicSerializer, not null.
        assertTrue(ModuleBlock(4).invoke(Shape::class) is PolymorphicSerializer<*>)
        // A plain class that is no interface has none.
        assertNull(ModuleBlock(4).invoke(Thread::class))
        // Selector 5 gives the nullable form of the same lookup.
        assertTrue((ModuleBlock(5).invoke(Sample::class) as KSerializer<*>).descriptor.isNullable)
        assertNull(ModuleBlock(5).invoke(Thread::class))
    }

    @Test fun theAppsJsonIsBuiltFromTheEightQualifiedModulesAndSkipsUnknownKeys() {
        val qualifiers: List<Qualifier> = listOf(
            navigationUiSerializers, commonUiSerializers, screenUiSerializers, loginSerializers,
            timelineSerializers, streamSelectorSerializers, deepLinkSerializers, lineupsSerializer,
        )
        val koin = koinApplication {
            // Every qualifier gets an EmptySerializersModule, so coreModule's Json resolves
            // without any app serializers registered.
            modules(module { qualifiers.forEach { qualifier -> single(qualifier) { EmptySerializersModule() } } }, KoinModules.coreModule)
        }.koin
        val json = koin.get<Json>()
        // The unknown "extra" key would make decoding throw if the Json did not ignore unknown
        // keys.
        assertEquals(Sample("a"), json.decodeFromString(Sample.serializer(), """{"name":"a","extra":1}"""))
        // Defaults are written too.
        assertEquals("""{"name":""}""", json.encodeToString(Sample.serializer(), Sample()))
    }

    @Test fun eachRequestCarriesItsNetworkTypeAndProxyFlag() {
        val connectivity = object : ConnectivityChecker {
            override fun isUsingWifi() = false
            override fun isUsingCellular() = true
            override fun isInternetConnected() = true
            override fun hasProxy() = true
        }
        // Builds a plugin named NetworkType configured by NetworkPluginConfig, with entry 3 as its
        // body; install then sets the config's repository to the fake.
        val plugin = createClientPlugin("NetworkType", ::NetworkPluginConfig) { DiModuleBlock(3).invoke(this) }
        var seen: Map<String, Any?> = emptyMap()
        val client = HttpClient(MockEngine { request ->
            seen = request.attributes.allKeys.associate { key -> key.name to request.attributes.getOrNull(key as AttributeKey<Any>) }
            respondOk()
        }) {
            install(plugin) { repository = connectivity }
        }
        runBlocking { client.get("http://127.0.0.1/") }
        // The fake reports cellular and no Wi-Fi, giving "cellular", and its hasProxy of true
        // gives a Proxy attribute of true.
        assertEquals("cellular", seen["NetworkType"])
        assertEquals(true, seen["Proxy"])
    }

    @Suppress("UNCHECKED_CAST")
    @Test fun theServiceDefinitionsGiveTheCachePathsAndTheCommonHeaders() {
        val koin = koinApplication {
            modules(module {
                // Both ServiceDefinition bodies read these qualified singles and the
                // PreferProvider, so each must be bound in the same graph.
                single(cachePath) { "/cache/" }
                single(territoryHeader) { "IE" }
                single(applicationVersionName) { "9.1" }
                single(applicationSDKVersion) { 35 }
                single { PreferProvider { "" } }
                // The unchecked casts from ServiceDefinition to Definition are what the Suppress
                // annotation on the test covers.
                single(httpCachePaths, definition = ServiceDefinition(10) as Definition<HttpCachePaths>)
                single(commonHeaders, definition = ServiceDefinition(11) as Definition<List<RequestInterceptor>>)
            })
        }.koin
        // The suffixes are appended to the cache path with no separator of their own.
        assertEquals(HttpCachePaths(`private` = "/cache/private", `public` = "/cache/public"), koin.get<HttpCachePaths>(httpCachePaths))
        // Each interceptor is reduced to a key and value pair, so order and values are compared in
        // one list.
        val headers = koin.get<List<RequestInterceptor>>(commonHeaders).map { it.key to it.value }
        // An empty Prefer value leaves the header without one.
        assertEquals(
            listOf("X-SkyGDP-Territory" to "IE", "X-SkyGDP-Platform" to "android", "X-Client-Version" to "9.1", "X-OS-Version" to "35", "Prefer" to null),
            headers,
        )
    }
}
