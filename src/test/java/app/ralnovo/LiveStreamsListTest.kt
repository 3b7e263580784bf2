/*
 * Drives the live-streams list composable in a Robolectric activity against a fake source, and
 * checks what it requests, shows, reports and plays. Each test builds a Source whose document
 * lambda decodes the JSON fixture. show() then registers DeviceInfo with Koin, builds the
 * PlaybackViewModel and sets the composable as content, idling so the first load finishes before
 * any assertion. The loaded, played and refreshes fields collect the composable's callbacks and
 * belong to one test instance, and stop() tears Koin down after each test.
 */
package app.ralnovo

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.connection.StreamConnection
import app.player.PlaybackLauncher
import app.soldavan.SoldaVanContent
import app.soldavan.StreamUrl
import app.state.PlaybackViewModel
import app.streams.SourceResolver
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import com.sky.sport.common.domain.screen.Component
import device.info.DeviceInfo
import composeui.advance
import composeui.click
import composeui.idle
import composeui.nodes
import composeui.texts
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/** The live-streams list: loaded from the URL it is given, reloaded on return to the screen, a tap selects a stream. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamsListTest {
    /**
     * Koin is stopped after each test because show() loads a module into the global context.
     */
    @After fun stop() { stopKoin() }

    /**
     * Only ott-live-stream is registered as a link subclass, so any other link type decodes as
     * Component.Link.Unknown instead of failing.
     */
    private val json = Json {
        serializersModule = SerializersModule {
            polymorphic(Component.Link::class) {
                subclass(Component.Link.OttLiveStream::class)
                defaultDeserializer { Component.Link.Unknown.serializer() }
            }
        }
        // Keys in the fixture that the model does not declare are skipped rather than rejected.
        ignoreUnknownKeys = true
    }

    /**
     * Two stream-selector items with unique ids 1 and 2: taps find them by title, and selection is
     * checked through the StreamItem_<id> test tag.
     */
    private val document = """{"autoRefresh":0,"items":[
        {"type":"stream-selector-item","uniqueId":"1","title":"Main Event",
         "link":{"type":"ott-live-stream","channelId":"1301","channelName":"Main Event","pipInternalEnabled":true}},
        {"type":"stream-selector-item","uniqueId":"2","title":"Studio",
         "link":{"type":"ott-live-stream","channelId":"1302","channelName":"Studio","pipInternalEnabled":false}}]}"""

    /**
     * The composable receives this URL as its title, and the tests expect it to be the one source
     * it requests.
     */
    private val listUrl = "https://127.0.0.1/streams"

    /** Serves the document at [listUrl]; the first [failures] requests of it fail. */
    private class Source(val document: () -> SoldaVanContent, var failures: Int = 0) : SourceResolver {
        /**
         * Every non-empty source resolved, in order, so a retry shows up as a second entry.
         */
        val requested = mutableListOf<String>()
        /**
         * Each collection emits Loading, then either an Error (while failures is above zero,
         * decrementing it) or a Success built fresh from document(). With failures = 1 the first
         * load errors and the second succeeds; the flag argument is ignored.
         */
        override fun resolve(source: String, flag: Boolean): Flow<ConfigState<*>> = flow {
            // An empty source completes without emitting and without being recorded.
            if (source.isEmpty()) return@flow
            requested += source
            emit(ConfigState.Loading)
            if (failures > 0) {
                failures--
                emit(ConfigState.Error(BffError.ServerRequestError("timeout", "Streams are unavailable")))
            } else {
                emit(ConfigState.Success(document()))
            }
        }
    }

    /**
     * Offers are always reported as enabled and online.
     */
    private val offers = object : OfferRepository {
        override fun isEnabled() = true
        override val isInternetConnected = true
    }

    /**
     * Registered as a Koin single in show(); the first test reads the screen name the composable
     * set on it.
     */
    private val deviceInfo = DeviceInfo()
    /**
     * Successes the composable passed to its StreamConnection; a failed load adds nothing here.
     */
    private val loaded = mutableListOf<ConfigState.Success<*>>()
    /**
     * Streams handed to onLiveStream by taps, in tap order.
     */
    private val played = mutableListOf<Component.Link.OttLiveStream>()
    /**
     * Counts onRefresh calls: the third test expects zero after the first showing and one after a
     * pause, stop, start and resume cycle.
     */
    private var refreshes = 0

    /**
     * Returns the controller so a test can drive the lifecycle, and the view model so it can read
     * buffering and ad state.
     */
    private fun show(source: Source): Pair<org.robolectric.android.controller.ActivityController<ComponentActivity>, PlaybackViewModel> {
        loadKoinModules(module { single { deviceInfo } })
        val viewModel = PlaybackViewModel(StreamUrl(""), source, offers, 0L)
        // setup() takes the activity through create, start and resume before the content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // Fixes the window styles to a compact, non-tablet layout for the composable.
            CompositionLocalProvider(LocalWindowStyles provides WindowStyles(isTablet = false, isLargeScreen = false, isCompact = true)) {
                SoldaVanComponent(
                    title = listUrl,
                    scope = MainScope(),
                    connection = StreamConnection { loaded += it },
                    onLiveStream = { played += it },
                    launcher = PlaybackLauncher(),
                    viewModel = viewModel,
                    onRefresh = { refreshes++ },
                )
            }
        }
        // Idles so the initial resolve and recomposition finish before show() returns.
        idle()
        return controller to viewModel
    }

    /**
     * Reads the Selected semantics of the first node tagged StreamItem_<id>. A missing property
     * counts as not selected, and having no matching node throws NoSuchElementException.
     */
    private fun selected(activity: ComponentActivity, id: String) =
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "StreamItem_$id" }
            .config.getOrNull(SemanticsProperties.Selected) == true

    @Test fun listLoadsFromItsUrlAndATapSelectsAndPlaysTheStream() {
        val source = Source({ json.decodeFromString(SoldaVanContent.serializer(), document) })
        val (controller, viewModel) = show(source)
        val activity = controller.get()

        // Exactly one request is expected, for the title URL.
        assertEquals(listOf(listUrl), source.requested)
        assertTrue(texts(activity).containsAll(listOf("Main Event", "Studio")))
        assertEquals(1, loaded.size)
        // Loading the list also sets the screen name on the Koin-provided DeviceInfo.
        assertEquals("Live Streams", deviceInfo.screenName())

        click(activity, "Studio")
        // The played link carries item 2's channel 1302 and name; its remaining constructor fields
        // are expected as null, false and false.
        assertEquals(listOf(Component.Link.OttLiveStream("1302", "Studio", null, false, false)), played)
        assertTrue(selected(activity, "2"))
        assertTrue(!selected(activity, "1"))
        // The buffering flag the tap raised is cleared after a second; the stream stays selected.
        advance(2000)
        // Idling after advancing the clock lets the released work and recomposition run before
        // state is read.
        idle()
        assertEquals(false, viewModel.isBuffering.value)
        assertTrue(selected(activity, "2"))
    }

    /**
     * With failures = 1 the first resolve emits the error, whose user message is shown. Tapping
     * Try again resolves the same URL a second time, and that attempt succeeds.
     */
    @Test fun aFailedLoadShowsTheErrorAndRetryLoadsTheListAgain() {
        val source = Source({ json.decodeFromString(SoldaVanContent.serializer(), document) }, failures = 1)
        val (controller, _) = show(source)
        val activity = controller.get()

        assertTrue(texts(activity).contains("Streams are unavailable"))
        // An error state never reaches the connection callback.
        assertTrue(loaded.isEmpty())
        click(activity, "Try again")
        assertEquals(listOf(listUrl, listUrl), source.requested)
        assertTrue(texts(activity).containsAll(listOf("Main Event", "Studio")))
        assertEquals(1, loaded.size)
    }

    @Test fun returningToTheScreenRefreshesButTheFirstShowingDoesNot() {
        val source = Source({ json.decodeFromString(SoldaVanContent.serializer(), document) })
        val (controller, viewModel) = show(source)
        assertEquals(0, refreshes)

        // Tapping first gives the return path a selected stream to keep.
        click(controller.get(), "Main Event")
        // Pausing and stopping, then starting and resuming, stands for leaving the screen and
        // coming back.
        controller.pause().stop()
        controller.start().resume()
        idle()
        assertEquals(1, refreshes)
        // Back on the list, the stream stays selected but no longer buffers.
        assertEquals(false, viewModel.isBuffering.value)
        // The ad state holds the tapped item's unique id, 1 for Main Event.
        assertEquals("1", viewModel.adState.value)
    }
}
