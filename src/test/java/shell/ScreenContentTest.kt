/*
 * Drives ScreenContent through a state value that the test switches between loading, error and
 * success, and asserts what the composition shows after each switch. The host helper composes the
 * invocation inside an activity. Assigning the mutableStateOf value makes the composition
 * recompose, and idle() lets that settle before the semantics tree is read. Koin is stopped after
 * each test so that a global context from one test does not carry into the next.
 */
package shell

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.ScreenContent
import app.ui.bindings.LoginStateHolder
import com.sky.sport.common.domain.screen.CarouselBody
import com.sky.sport.common.domain.screen.CarouselClose
import com.sky.sport.common.domain.screen.CarouselHeader
import com.sky.sport.common.domain.screen.CarouselLayout
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.Onboarding
import com.sky.sport.screen.domain.Screen
import composeui.click
import composeui.host
import composeui.idle
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sport.common.domain.ConfigState
import sport.common.errors.BffRequestError

/** Screen content by load state (app.navigation2.ScreenContent): placeholders, errors and loaded content. */
@RunWith(RobolectricTestRunner::class)
class ScreenContentTest {
    @After fun stop() { stopKoin() }

    /**
     * Collects the test tag of each semantics node the helper returns and drops nodes without one.
     * Duplicates stay in the list, so repeated skeleton items can be counted.
     */
    private fun tags(activity: androidx.activity.ComponentActivity) =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    @Test fun theEntityScreensLoadErrorShowsTheMessageAndItsButtonFinishesOnboarding() {
        // The holder writes onboarding completion into this private preferences file, and the last
        // assertion reads it back under its key.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("screen_content", Context.MODE_PRIVATE)
        val holder = LoginStateHolder(preferences)
        val state = mutableStateOf<Any?>(ConfigState.Loading)
        // The state starts in Loading, so the first assertion expects the skeleton loader's tag.
        val activity = host { ScreenContent({}, Onboarding(), holder, 0)(state.value) }
        assertTrue(tags(activity).contains("SkeletonLoader"))

        // The second argument of the error is the text the message shows; nothing here asserts on
        // the first.
        state.value = ConfigState.Error(BffRequestError("timeout", "Try again later"))
        idle()
        assertTrue(texts(activity).containsAll(listOf("Try again later", "Continue")))
        assertFalse(holder.onboardingComplete.value)

        // The click must both flip the holder's flag and persist it, so each is checked
        // separately.
        click(activity, "Continue")
        assertTrue(holder.onboardingComplete.value)
        assertTrue(preferences.getBoolean("OnboardingPreferencesKey", false))
    }

    @Test fun aCarouselShowsItsSkeletonWhileLoadingAndReportsTheScreenNameOnceLoaded() {
        // The count of 3 is the number of skeleton items the first two assertions expect.
        val skeleton = ContentCarouselSkeleton(CarouselLayout(), 3, CarouselHeader(), CarouselBody(), CarouselClose())
        val names = mutableListOf<String>()
        // This content is reached only on success. It casts the state down to the Screen and
        // prints its component count, so a Screen with no components shows "components: 0".
        val content: @Composable (ConfigState<*>) -> Unit = { loaded ->
            Text("components: ${((loaded as ConfigState.Success<*>).data as Screen).components.size}")
        }
        val state = mutableStateOf<Any?>(ConfigState.Loading)
        val activity = host { ScreenContent(skeleton, { name: String -> names += name }, content, 2)(state.value) }
        assertEquals(3, tags(activity).count { it == "CarouselSkeletonItem" })

        // An error keeps the carousel's skeleton, so all three items are still drawn.
        state.value = ConfigState.Error(BffRequestError("down", ""))
        idle()
        assertEquals(3, tags(activity).count { it == "CarouselSkeletonItem" })

        // Success reports the screen's analytics name to the callback and replaces the skeleton
        // with the content.
        state.value = ConfigState.Success(Screen(analytics = Screen.Analytics("Scores")))
        idle()
        assertEquals("Scores", names.last())
        assertTrue(texts(activity).contains("components: 0"))
        assertEquals(0, tags(activity).count { it == "CarouselSkeletonItem" })
    }
}
