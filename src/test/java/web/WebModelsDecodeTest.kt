/*
 * Decodes a web page document with a Json instance that registers contextual serializers for
 * Component.Link and AuthConfig, ignores unknown keys and encodes defaults. One test reads the
 * widget fields back and round-trips the whole page through encode and decode. The other shows
 * that a links object without share is rejected.
 */
package web

import com.sky.sport.common.domain.screen.Component
import com.sky.sport.web.domain.WebModels
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Test
import sport.common.domain.AuthConfig
import web.serializers.Frame

/** A web page document decoded with the app's Json settings and the contextual serializers its widgets name. */
class WebModelsDecodeTest {
    private val json = Json {
        // The widget's link and authConfig are resolved contextually, so decoding needs these
        // entries to find their serializers.
        serializersModule = SerializersModule {
            contextual(Component.Link::class, Component.Link.serializer())
            contextual(AuthConfig::class, AuthConfig.serializer())
        }
        ignoreUnknownKeys = true
        // Default-valued fields are written too when encoding, so the re-encoded page carries
        // every field.
        encodeDefaults = true
    }

    @Test fun webPageDecodesWithItsVideoWidgets() {
        val page = json.decodeFromString(WebModels.serializer(), """{
          "content":"<p>Match report</p>","title":"Report","links":{"share":"https://example.com/a/1"},
          "items":[{"componentName":"video","type":"clip","widget":{"videoId":"v9","isLiveStream":true,
            "frame":{"height":180,"left":0,"top":40,"width":320},"authConfig":{"authEndpoint":"https://127.0.0.1/auth"},
            "link":{"type":"webview","url":"https://127.0.0.1/w"}}}]}""")
        assertEquals("https://example.com/a/1", page.links!!.share)
        val widget = page.items.single().widget
        assertEquals("v9", widget.videoId)
        // Frame's arguments follow the JSON keys in order: height, left, top, width.
        assertEquals(Frame(180, 0, 40, 320), widget.frame)
        assertEquals("https://127.0.0.1/auth", widget.authConfig.authEndpoint)
        assertEquals("https://127.0.0.1/w", (widget.link as Component.Link.Webview).url)
        // Encoding and then decoding again must give a page equal to the first.
        assertEquals(page, json.decodeFromString(WebModels.serializer(), json.encodeToString(WebModels.serializer(), page)))
    }

    @Test(expected = MissingFieldException::class)
    fun linksWithoutShareFailToDecode() {
        // share has no default, so an empty links object throws MissingFieldException.
        json.decodeFromString(WebModels.serializer(), """{"title":"T","links":{}}""")
    }
}
