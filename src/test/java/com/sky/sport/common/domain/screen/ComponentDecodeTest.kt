/*
 * Decodes screen documents into the Component tree through one Json instance. Its module sets
 * fallback deserializers for unknown type discriminators and a contextual Instant serializer. The
 * type field picks the subclass, so tile, carousel-grid, webview and video map to their own
 * classes. Type names nothing is registered for become Component.Unknown or
 * Component.Link.Unknown, carrying the raw type. The same instance also decodes tile decorators
 * and light/dark themes, a Rail of entity buttons and the streaming InitResponse.
 */
package com.sky.sport.common.domain.screen

import app.streaming.domain.InitResponse
import com.sky.sport.common.domain.peldalio.screen.Rail
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sport.common.domain.GradientBackgroundColor
import sport.common.domain.SizeProvider

/** Documents decoded with the app's Json settings (ConfigLambda mode 9) and its polymorphic defaults (ServiceDefinition 16). */
class ComponentDecodeTest {
    private val json = Json {
        serializersModule = SerializersModule {
            // A Component type string with no registered subclass decodes as Component.Unknown
            // instead of throwing. Unknown keeps the type text, as the hologram case shows.
            polymorphicDefaultDeserializer(Component::class) { Component.Unknown.serializer() }
            // Links have their own fallback, so an unknown link type inside a known tile leaves
            // the tile intact.
            polymorphicDefaultDeserializer(Component.Link::class) { Component.Link.Unknown.serializer() }
            // Registers Instant.serializer() for any property that asks for Instant contextually,
            // such as the timestamp decorator's date.
            contextual(Instant::class, Instant.serializer())
        }
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
    /**
     * Screens arrive as a JSON array, so a list serializer wraps the polymorphic Component one.
     */
    private val components = ListSerializer(Component.serializer())

    @Test fun screenDocumentDecodesIntoTheComponentTree() {
        val doc = """[
          {"type":"tile","title":"Goals","layout":"hero","link":{"type":"webview","url":"https://127.0.0.1/w"}},
          {"type":"carousel-grid","header":{"title":"More"},"items":[{"type":"tile","title":"Clip","link":{"type":"video","videoId":"v1","url":"https://127.0.0.1/v"}}]}
        ]"""
        val list = json.decodeFromString(components, doc)
        val tile = list[0] as Component.Tile
        // The layout string hero maps to the Hero entry.
        assertEquals(Component.Tile.Layout.Hero, tile.layout)
        assertEquals("https://127.0.0.1/w", (tile.link as Component.Link.Webview).url)
        val grid = list[1] as Component.CarouselGrid
        assertTrue((grid.items[0] as Component.Tile).link is Component.Link.Video)
    }

    @Test fun tileDecoratorsAndThemesDecode() {
        val tile = json.decodeFromString(Component.serializer(), """{"type":"tile","title":"Live now","link":{"type":"webview","url":"https://127.0.0.1/w"},
          "decorators":[{"type":"significance","text":"LIVE","theme":{"name":"SignificanceLive"}},{"type":"timestamp","date":"2024-05-01T12:00:00Z"}],
          "theme":{"light":{"title":{"fontWeight":"bold","fontColour":"#FF000000"},"backgroundColor":{"type":"gradient","direction":"diagonal","startColor":"#FF000000","endColor":"#FFFFFFFF"}},
                   "dark":{"title":{"fontWeight":"bold","fontColour":"#FFFFFFFF"},"backgroundColor":{"type":"solid","color":"#FF101010"}}}}""") as Component.Tile
        // The decorator type significance sets TagType.Significance, and the theme name picks
        // TagThemeName.SignificanceLive.
        assertEquals(Decorator.Tag("LIVE", TagThemes(TagThemeName.SignificanceLive), TagType.Significance), tile.decorators[0])
        assertEquals(Instant.parse("2024-05-01T12:00:00Z"), (tile.decorators[1] as Decorator.Timestamp).date)
        // currentTheme(false) returns the light theme and currentTheme(true) the dark one. Light
        // has a gradient background with diagonal direction, and dark a solid colour whose
        // mainColor is its color string.
        assertEquals(SizeProvider.DIAGONAL, (tile.theme!!.currentTheme(false).backgroundColor as GradientBackgroundColor).direction)
        assertEquals("#FF101010", tile.theme!!.currentTheme(true).backgroundColor.mainColor)
    }

    @Test fun unknownComponentAndLinkTypesFallBackToUnknown() {
        val list = json.decodeFromString(components, """[{"type":"hologram"},{"type":"tile","title":"T","link":{"type":"teleport"}}]""")
        assertEquals(Component.Unknown("hologram"), list[0])
        assertEquals(Component.Link.Unknown("teleport"), (list[1] as Component.Tile).link)
    }

    @Test fun preferencesRailDecodesEntityButtons() {
        val rail = json.decodeFromString(Rail.serializer(),
            """{"items":[{"type":"entity-button-preference","id":"7","title":"Arsenal","icon":{"entityIcon":"a.png"}},{"type":"entity-placeholder"}]}""")
        assertEquals("7", (rail.items[0] as Component.EntityButtonPreference).id)
        assertTrue(rail.items[1] is Component.EntityPlaceholder)
    }

    @Test fun streamingInitResponseDecodesGeoIpAndTimestamp() {
        val init = json.decodeFromString(InitResponse.serializer(),
            """{"geoip":{"country":"GB","country-code":"826"},"timestamp":{"iso":"2024-05-01T12:00:00Z","timezone":"UTC","epoch":"1714564800"}}""")
        assertEquals("826", init.geoip.countryCode)
        assertEquals("1714564800", init.timestamp.epoch)
    }
}
