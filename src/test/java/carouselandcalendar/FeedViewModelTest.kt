/*
 * Checks that FeedViewModel fetches its web screen from a ScreenSource, and fetches again when
 * Unit is sent on its events channel. The source fake records every requested URL in asked and
 * emits one Success; its other two fetches throw. The state is observed by collecting on
 * Dispatchers.Main.immediate and idling the Robolectric main looper, and before that collection
 * starts the state is expected to read Loading.
 */
package carouselandcalendar

import android.os.Looper
import app.screen2.ScreenSource
import app.viewmodel.FeedViewModel
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sport.common.domain.ConfigState

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {
    private val asked = mutableListOf<String>()
    private val screen = WebScreen()

    private val source = object : ScreenSource {
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = error("not a web screen")
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = error("not a web screen")
        // The URL is recorded inside the flow block, so it is counted only when something collects
        // the flow, not when fetchWebScreen is called.
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = flow {
            asked += url
            emit(ConfigState.Success(screen))
        }
    }

    @Test fun loadsTheArticleFeedOnCreationAndAgainOnEachRequest() {
        val viewModel = FeedViewModel("http://127.0.0.1/feed/article-1", source)
        assertEquals(ConfigState.Loading, viewModel.state.value)

        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.state.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ConfigState.Success(screen), viewModel.state.value)
        assertEquals(listOf("http://127.0.0.1/feed/article-1"), asked)

        // A retry sends another request through the events channel.
        viewModel.events.trySend(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, asked.size)
        // Cancelling the collector ends the collection started above so it does not outlive the
        // test.
        collecting.cancel()
    }
}
