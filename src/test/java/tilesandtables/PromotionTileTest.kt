/*
 * Checks the promotion tile in three ways: its semantics after composing a decoded PromotionTile,
 * the URL its crop-aware ImageFetcher hands on to Coil's next fetcher, and the ConstraintLayout
 * geometry of PromoConstraints. The fetcher tests build a Coil ImageLoader whose components list
 * the fetcher under test first and a recording fetcher second. Whatever URL the crop step chooses
 * is therefore captured as a string. The crop list comes from a mockClient reply, so each test
 * chooses the body and the HTTP status.
 */
package tilesandtables

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import app.images.crops.AspectRatio
import app.images.crops.ImageFetcher
import app.tile.PromotionTile
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.Fetcher
import coil.request.Options
import coil.size.Size
import com.sky.sport.common.domain.screen.Component
import io.ktor.http.HttpStatusCode
import dataservices.mockClient
import dataservices.reply
import composeui.host
import composeui.nodes
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.images.ImageFetcher as CropListFetcher

/** The promotion tile: its title shown once, for the whole tile; its image loaded from the image server's best crop. */
@RunWith(RobolectricTestRunner::class)
class PromotionTileTest {
    /**
     * ignoreUnknownKeys lets the decoders skip fields of the tile and crop JSON that the models do
     * not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // The test application starts the app's Koin graph for each test.
    @After fun stop() = stopKoin()

    @Test fun tileShowsItsTitleAsOneAccessibleElement() {
        val tile = json.decodeFromString(Component.serializer(), """
          {"type":"promotion-tile","title":"Watch the final live","link":{"type":"webview","url":"https://127.0.0.1/promo"},"images":{},
           "imageUrl":"https://127.0.0.1/promo.jpg"}""") as Component.PromotionTile
        val activity = host { AppThemed { PromotionTile(tile, null, Modifier) } }

        // single() fails unless exactly one node carries the PromotionTile test tag, and the title
        // must be its only description.
        val node = nodes(activity).single { it.config.getOrNull(SemanticsProperties.TestTag) == "PromotionTile" }
        assertEquals(listOf("Watch the final live"), node.config.getOrNull(SemanticsProperties.ContentDescription))
    }

    /** Loads through [factory] and returns the URL the next fetcher was asked for. */
    private fun loadedUrl(factory: ImageFetcher, image: String, width: Int): String = runBlocking {
        // Stays empty unless the next fetcher is reached; fetch() runs inside runBlocking, so the
        // value is set before it is returned.
        var asked = ""
        val context = RuntimeEnvironment.getApplication()
        // Records the Uri it is given and returns a ColorDrawable of color 0, so no network is
        // touched.
        val next = Fetcher.Factory<Uri> { data, _, _ -> Fetcher { asked = data.toString(); DrawableResult(ColorDrawable(0), false, DataSource.NETWORK) } }
        val loader = ImageLoader.Builder(context).components { add(factory); add(next) }.build()
        // The requested height follows 16:9 from the width: 1000 gives 1000 * 9 / 16 = 562 by
        // integer division, and 300 gives 168.
        val options = Options(context, size = Size(width, width * 9 / 16))
        // The factory is called directly rather than through the loader; create returns a nullable
        // value, and the !! fails the test if the factory declines this Uri.
        factory.create(Uri.parse(image), options, loader)!!.fetch()
        asked
    }

    /**
     * Every crop-list request URL is appended to asked; the ImageFetcher gets the crop service
     * base URL and a 16:9 aspect ratio.
     */
    private fun fetcher(body: String, status: HttpStatusCode = HttpStatusCode.OK, asked: MutableList<String> = mutableListOf()) =
        ImageFetcher(CropListFetcher(KtorRequestClient(mockClient { asked += it.url.toString(); reply(body, status) }), json), "http://127.0.0.1/crops", AspectRatio.SIXTEEN_BY_NINE)

    @Test fun widestCropNotWiderThanTheTileIsLoaded() {
        val asked = mutableListOf<String>()
        // Only the 16:9 sizes apply; the 4:3 entry is there to be ignored.
        val crops = """{"crops":{"16:9":{"sizes":["320x180","768x432","1600x900"]},"4:3":{"sizes":["800x600"]}}}"""
        // At 1000 px wide, 1600x900 is too wide and 768x432 is the widest size that fits; 320x180
        // also fits but is narrower.
        val url = loadedUrl(fetcher(crops, asked = asked), "https://127.0.0.1/promo.jpg", 1000)

        // The crop list is requested once, with the image URL form-encoded as the url parameter.
        assertEquals(listOf("http://127.0.0.1/crops?url=https%3A%2F%2F127.0.0.1%2Fpromo.jpg"), asked)
        // The chosen size is appended to the base URL as a path segment, and the same url
        // parameter is kept.
        assertEquals("http://127.0.0.1/crops/768x432?url=https%3A%2F%2F127.0.0.1%2Fpromo.jpg", url)
    }

    @Test fun withoutAFittingCropOrWithTheServersErrorTheImageIsLoadedAsGiven() {
        val crops = """{"crops":{"16:9":{"sizes":["768x432"]}}}"""
        // At 300 px wide the only crop, 768 px, is too wide, so the original URL is loaded.
        assertEquals("https://127.0.0.1/promo.jpg", loadedUrl(fetcher(crops), "https://127.0.0.1/promo.jpg", 300))
        // A 404 with a non-list body also falls back to the original URL rather than failing the
        // load.
        assertEquals("https://127.0.0.1/promo.jpg", loadedUrl(fetcher("\"unknown image\"", HttpStatusCode.NotFound), "https://127.0.0.1/promo.jpg", 1000))
    }

    @Test fun promoConstraintsPutTheImageAtHalfWidthAndTheTextBesideIt() {
        val bounds = mutableMapOf<String, androidx.compose.ui.geometry.Rect>()
        val activity = host {
            // PromoConstraints(false) lays out two boxes tagged with its layout ids inside a
            // 320x200 dp parent. Each box asks for 20 dp of height, and the test expects the
            // constraints to override that for the image.
            androidx.constraintlayout.compose.ConstraintLayout(
                androidx.constraintlayout.compose.ConstraintSet(app.tile.PromoConstraints(false)),
                Modifier.width(320.dp).height(200.dp),
            ) {
                // boundsInParent is recorded in pixels, which is why the assertions multiply by
                // density.
                listOf("promoImage", "promoTile").forEach { id ->
                    androidx.compose.foundation.layout.Box(Modifier.layoutId(id).height(20.dp).onGloballyPositioned { bounds[id] = it.boundsInParent() })
                }
            }
        }
        // The 1 px tolerance absorbs the rounding of dp to pixels.
        val density = activity.resources.displayMetrics.density
        val image = bounds.getValue("promoImage")
        val text = bounds.getValue("promoTile")
        // Half of the 320dp parent, 16:9 high; the text takes the rest of the row.
        assertEquals(160 * density, image.width, 1f)
        assertEquals(90 * density, image.height, 1f)
        assertEquals(image.right, text.left, 1f)
        assertEquals(320 * density, text.right, 1f)
    }
}
