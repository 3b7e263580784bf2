/*
 * Renders MediumTile2Component on Robolectric through the composeui host helper and reads back its
 * drawn texts and its semantics content descriptions. The first test draws an image tile with a
 * Breaking significance tag. The second turns video on and adds Koin bindings whose HTTP client
 * records each requested path and answers with a JSON string token. It then pumps the main looper
 * until a request arrives. The After hook stops Koin, so each test's graph starts clean.
 */
package tilesandtables

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.group.video2.di.video2Dependencies
import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.common.domain.screen.TagThemeName
import com.sky.sport.common.domain.screen.TagThemes
import com.sky.sport.common.domain.screen.TagType
import com.sky.sport.group.network.data.KtorRequestClientImpl
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.MediumTile2Component
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpTimeout
import composeui.host
import composeui.nodes
import composeui.texts
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The medium tile: a 16:9 image or an inline video with its time, the tags and title below, announced once. */
@OptIn(RequireVideo2OptIn::class)
@RunWith(RobolectricTestRunner::class)
class MediumTileTest {
    // The test application starts the app's Koin graph for each test.
    @After fun stop() = stopKoin()

    /**
     * One significance tag, themed as a breaking hero, so its "Breaking" label should appear among
     * the drawn texts.
     */
    private val breaking = ImmutableListDecoratorWrapper(persistentListOf(
        Decorator.Tag("Breaking", TagThemes(TagThemeName.SignificanceHeroBreaking), TagType.Significance)))

    /**
     * Collects every ContentDescription in the tree and flattens the per-node lists into one list
     * in node order.
     */
    private fun announced(activity: androidx.activity.ComponentActivity) =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription) }.flatten()

    @Test fun imageTileShowsItsTagsAndTitleAndIsAnnouncedByItsDescription() {
        val activity = host { AppThemed {
            MediumTile2Component("Cup final moved", Component.Tile.Layout.Inline, breaking, "10:30", showVideo = false,
                contentDescription = "Breaking: Cup final moved", imageUrl = "https://127.0.0.1/final.jpg", config = null)
        } }

        // The tile is announced by its description (its tag badges' own descriptions sit under its cleared semantics).
        assertEquals("Breaking: Cup final moved", announced(activity).first())
        assertTrue(texts(activity).containsAll(listOf("Breaking", "Cup final moved")))
        // The time is only drawn over a video.
        assertTrue("10:30" !in texts(activity))
    }

    @Test fun videoTileAsksForTheVideoTokenAndShowsTheTimeOverIt() {
        val asked = mutableListOf<String>()
        // MockEngine answers every request with the JSON string "token-1" and records its encoded
        // path; HttpTimeout is installed on this client.
        val client = HttpClient(MockEngine { request -> asked += request.url.encodedPath; respond("\"token-1\"") }) { install(HttpTimeout) }
        // loadKoinModules adds these bindings to the graph the test application already started,
        // beside the app's own. Dispatchers.Unconfined starts any coroutine given it on the
        // calling thread, without handing off to another thread.
        loadKoinModules(listOf(video2Dependencies, module {
            single<RequestClient> { KtorRequestClientImpl(client) }
            single<Json> { Json }
            single<CoroutineDispatcher> { Dispatchers.Unconfined }
        }))
        val activity = host { AppThemed {
            // The imageUrl is empty: with showVideo on, the test expects the token request and the
            // time text rather than an image.
            MediumTile2Component("Highlights", Component.Tile.Layout.Inline, ImmutableListDecoratorWrapper(persistentListOf()), "2:15",
                showVideo = true, contentDescription = "Highlights video", imageUrl = "", config = null)
        } }
        // Waits up to 5 seconds. Each 10 ms sleep lets the HTTP engine run, then idle() drains the
        // main looper's queued work, and the loop ends as soon as one path is recorded.
        val until = System.currentTimeMillis() + 5_000
        while (asked.isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

        // Exactly one request, to the video token path, was made while the tile was shown.
        assertEquals(listOf("/auth/video/token"), asked)
        assertTrue(texts(activity).containsAll(listOf("2:15", "Highlights")))
        // The decorator list is empty, so no tag badges add descriptions and only the tile's own
        // description is announced.
        assertEquals(listOf("Highlights video"), announced(activity))
    }
}
