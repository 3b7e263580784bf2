/*
 * Hosts TimelineComponent in a compact window and checks what it shows for timelines from
 * different sources. The show helper restarts Koin with the shared LayoutState and an Announcer,
 * builds a PlayerViewModel over the given SourceFactory, and composes the component; tests then
 * wait on rendered text through awaitText. Sources are either a UrlRepository over a mockClient,
 * which serves a timeline, returns an error body or throws an IOException, or a fixed flow of
 * content. One test also follows a clip selection through the view model and LayoutState, and then
 * back.
 */
package videoplayback

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import analytics.Analytics
import app.accessibility.Announcer
import app.logging.ErrorLogger
import app.player.TimelineComponent
import app.remote.RemoteUrlSource
import app.remote.SourceFactory
import app.remote.UrlRepository
import app.state.PlayerViewModel
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import app.timeline.Clip
import app.timeline.ImageUrl
import app.timeline.TextItem
import app.timeline.TimelineContent
import app.timeline.TimelineEventItem
import app.timeline.UnknownItem
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Images
import com.sky.sport.config.domain.ImageCropsConfig
import dataservices.mockClient
import dataservices.reply
import composeui.click
import composeui.host
import composeui.idle
import composeui.texts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import network.BrowserCompanion
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sport.common.domain.ConfigState
import viewstate.ClipStateRepository
import viewstate.LayoutState

/** The timeline player's list (TimelineComponent) over a timeline served on 127.0.0.1 or fed by the test. */
@RunWith(RobolectricTestRunner::class)
class TimelineScreenTest {
    /**
     * The same instance is registered in Koin by show, so the test can read isPaused from the
     * object the graph hands out.
     */
    private val layoutState = LayoutState(35)
    private val offers = object : OfferRepository {
        override fun isEnabled() = true
        override val isInternetConnected = true
    }
    /**
     * A no-op logger for UrlRepository; nothing logged or recorded is kept.
     */
    private val logger = object : ErrorLogger {
        override fun log(msg: String) {}
        override fun recordError(throwable: Throwable) {}
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }

    @After fun stop() { stopKoin() }

    private fun show(factory: SourceFactory, url: String): Pair<ComponentActivity, PlayerViewModel> {
        // Stops any earlier context first, because startKoin fails while a context is already
        // running.
        stopKoin()
        startKoin {
            modules(module {
                single { layoutState }
                single { Announcer(RuntimeEnvironment.getApplication()) }
            })
        }
        // Built outside the composition so tests can read source.value directly.
        val viewModel = PlayerViewModel(ImageUrl(""), factory, offers, 9_000, { _, _ -> }, ClipStateRepository(), Analytics())
        val activity = host {
            CompositionLocalProvider(LocalWindowStyles provides WindowStyles(isTablet = false, isLargeScreen = false, isCompact = true)) {
                TimelineComponent(url, ImageCropsConfig("http://127.0.0.1/images"), BrowserCompanion(), {}, onAction = {}, viewModel = viewModel)
            }
        }
        return activity to viewModel
    }

    private fun awaitText(activity: ComponentActivity, text: String) {
        // Polls for up to five seconds, sleeping 10 ms and calling idle on each pass. On timeout
        // it returns quietly and leaves the following assert to fail.
        val until = System.currentTimeMillis() + 5_000
        while (text !in texts(activity) && System.currentTimeMillis() < until) { Thread.sleep(10); idle() }
    }

    @Test fun showsTheItemsOfTheServedTimeline() {
        val requested = mutableListOf<String>()
        // Items whose type isn't registered decode as UnknownItem instead of failing, and unknown
        // keys are skipped.
        val json = Json {
            serializersModule = SerializersModule {
                polymorphicDefaultDeserializer(TimelineEventItem::class) { UnknownItem.serializer() }
            }
            ignoreUnknownKeys = true
        }
        // The second item has no displayTime, so its headline and description are what the assert
        // looks for.
        val body = """{"autoRefresh":0,"items":[
            {"type":"timeline-event-item","uniqueId":"t1","displayTime":"19:45","headline":"Kick-off","contentDescription":"Kick-off"},
            {"type":"timeline-event-item","uniqueId":"t2","headline":"Goal!","contentDescription":"Goal","description":"A header from the corner"}]}"""
        // The client records each requested URL and answers every request with body; requested is
        // used later to check how many fetches there were.
        val repository = UrlRepository(
            RemoteUrlSource(KtorRequestClient(mockClient { request -> requested += request.url.toString(); reply(body) }), json, emptyList()),
            Dispatchers.IO,
            logger,
        )
        val factory = object : SourceFactory {
            override fun createSource(url: String, enabled: Boolean): Flow<*> = repository.createSource(url, enabled)
        }
        val (activity, _) = show(factory, "http://127.0.0.1/timeline")
        awaitText(activity, "Goal!")

        assertTrue(texts(activity).containsAll(listOf("19:45", "Kick-off", "Goal!", "A header from the corner")))
        // Exactly one request, to the component's URL, is made while the items render.
        assertEquals(listOf("http://127.0.0.1/timeline"), requested)
    }

    @Test fun aChosenClipPinsTheTimelineUntilBack() {
        // Clip c1 titled "Goal clip", linking to video v1.
        val clip = Clip("c1", "1:33", "Goal clip", "Video, Goal clip", Images(), Component.Link.Video("v1"), null)
        val content = TimelineContent(0, listOf(TextItem("t1", null, "Kick-off", "Kick-off"), clip))
        val factory = object : SourceFactory {
            // A single Success emission, with no HTTP involved.
            override fun createSource(url: String, enabled: Boolean): Flow<*> = flowOf(ConfigState.Success(content))
        }
        val (activity, viewModel) = show(factory, "http://127.0.0.1/timeline")
        awaitText(activity, "Goal clip")
        assertTrue("Kick-off" in texts(activity))

        // Clicking the clip sets the view model source to its id, pauses the layout state and
        // hides the other timeline items.
        click(activity, "Goal clip")
        assertEquals("c1", viewModel.source.value)
        assertEquals(true, layoutState.isPaused.value)
        assertFalse("Kick-off" in texts(activity))

        // Back goes through the activity's dispatcher; idle lets the composition react before the
        // checks.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(null, viewModel.source.value)
        assertTrue(texts(activity).containsAll(listOf("Kick-off", "Goal clip")))
    }

    @Test fun aFailedLoadShowsItsError() {
        // The server answers with its error body: the list shows the server's message.
        val repository = UrlRepository(
            RemoteUrlSource(KtorRequestClient(mockClient { reply("""{"message":"timeline 503","userMessage":"Timeline unavailable"}""") }), Json, emptyList()),
            Dispatchers.IO,
            logger,
        )
        val factory = object : SourceFactory {
            override fun createSource(url: String, enabled: Boolean): Flow<*> = repository.createSource(url, enabled)
        }
        val (activity, _) = show(factory, "http://127.0.0.1/timeline")
        awaitText(activity, "Timeline unavailable")
        // The rendered texts serve as the failure message, so a failing run shows what was on
        // screen.
        assertTrue(texts(activity).toString(), "Timeline unavailable" in texts(activity))
    }

    @Test fun aTimelineThatCantBeReachedSaysSo() {
        // The request fails: the list shows the unreachable entry.
        val repository = UrlRepository(
            RemoteUrlSource(KtorRequestClient(mockClient { throw java.io.IOException("connection refused") }), Json, emptyList()),
            Dispatchers.IO,
            logger,
        )
        val factory = object : SourceFactory {
            override fun createSource(url: String, enabled: Boolean): Flow<*> = repository.createSource(url, enabled)
        }
        val (activity, _) = show(factory, "http://127.0.0.1/timeline")
        awaitText(activity, "The timeline can't be reached right now.")
        // A generic title and the unreachable text are both expected, again with the texts as the
        // failure message.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Something went wrong", "The timeline can't be reached right now.")))
    }
}
