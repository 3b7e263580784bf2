package issue15

import app.di.ModuleBlock
import app.di.modules3.DiModuleBlock
import app.di6.KoinModules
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
 * Json (ModuleFactory(2)) over the eight qualified SerializersModules, and DiModuleBlock(3)'s network-type Ktor plugin.
 */
class StartChainTest {
    @Serializable data class Sample(val name: String = "")

    interface Shape

    @Test fun theLookupFindsASerializableClassesSerializerAndAPolymorphicOneForAnInterface() {
        assertEquals(UnknownItem.serializer().descriptor, (ModuleBlock(4).invoke(UnknownItem::class) as KSerializer<*>).descriptor)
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
            modules(module { qualifiers.forEach { qualifier -> single(qualifier) { EmptySerializersModule() } } }, KoinModules.coreModule)
        }.koin
        val json = koin.get<Json>()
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
        val plugin = createClientPlugin("NetworkType", ::NetworkPluginConfig) { DiModuleBlock(3).invoke(this) }
        var seen: Map<String, Any?> = emptyMap()
        val client = HttpClient(MockEngine { request ->
            seen = request.attributes.allKeys.associate { key -> key.name to request.attributes.getOrNull(key as AttributeKey<Any>) }
            respondOk()
        }) {
            install(plugin) { repository = connectivity }
        }
        runBlocking { client.get("http://127.0.0.1/") }
        assertEquals("cellular", seen["NetworkType"])
        assertEquals(true, seen["Proxy"])
    }
}
