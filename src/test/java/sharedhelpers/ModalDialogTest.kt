/*
 * Renders AppHelpers.ModalDialog with four action slots, one of them null. It checks that every
 * text is shown and that each tapped button reaches its own callback, in tap order. Koin is
 * restarted before each test with a TestNavigationHost as AnalyticsTracker and an AnalyticsStore
 * whose save does nothing, then stopped after it, so the dialog's lookups resolve without a
 * running app.
 */
package sharedhelpers

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import app.navigation4.Action
import app.navigation4.ActionOption
import app.navigation4.ActionType
import app.navigation4.ContentStyle
import app.navigation4.ContentThemes
import app.navigation4.ContentTitle
import app.navigation4.Footer
import app.navigation4.ModalContent
import app.navigation4.TextStyle
import app.navigation4.TextThemes
import app.theme.AppTheme
import app.theme.LocalAppTheme
import app.util2.AppHelpers
import composeui.click
import composeui.host
import composeui.texts
import analytics.Analytics
import app.analytics.AnalyticsStore
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import sport.common.domain.SolidBackgroundColor

/** AppHelpers.ModalDialog: the modal's title, body, buttons and footer, and where each button's tap goes. */
@RunWith(RobolectricTestRunner::class)
class ModalDialogTest {
    @After fun stop() { stopKoin() }

    // The footer saves its link clicks through the app's AnalyticsStore.
    @Before fun koin() {
        // Any context left over is stopped first, because Koin's startKoin throws when a context
        // is already running.
        stopKoin()
        startKoin {
            modules(module {
                single<AnalyticsTracker> { TestNavigationHost() }
                single<AnalyticsStore> {
                    object : AnalyticsStore {
                        /**
                         * save ignores its arguments, so footer clicks write no analytics
                         * anywhere.
                         */
                        override suspend fun save(analytics: Analytics, clickTracking: String) {}
                    }
                }
            })
        }
    }

    private val theme = AppTheme(
        AppTheme.Theme.Light,
        AppTheme.Colors(0xFF3366CC, 0xFF223355, 0xFFFFFFFF, 0xFFEEEEEE, 0xFFCC2222, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFFFFFFFF),
    )
    /**
     * One style serves both the light and dark text themes, so the look is the same whichever mode
     * is picked.
     */
    private val style = TextStyle("#112233", "bold")
    private val themes = TextThemes(style, style)
    private val content = ModalContent(
        title = ContentTitle("Sign in to watch", themes),
        body = ContentTitle("Live matches need an account.", themes),
        theme = ContentThemes(ContentStyle(SolidBackgroundColor("#FFFFFF")), ContentStyle(SolidBackgroundColor("#000000"))),
        actions = listOf(
            Action("Sign in", ActionType.System, ActionOption.Login),
            null,
            Action("Create account", ActionType.System, ActionOption.SignUp),
            Action("Not now", ActionType.Dismiss),
        ),
        footers = listOf(Footer(text = "Terms apply", theme = themes)),
    )

    @Test fun showsTheModalAndRoutesEachButtonToItsCallback() {
        val calls = mutableListOf<String>()
        val activity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) {
                // The callbacks are, in order, dismiss, login, logout and signup. No action uses
                // logout, so "logout" must never land in calls.
                AppHelpers.ModalDialog(
                    content, { calls += "dismiss" }, { calls += "login" }, { calls += "logout" }, { calls += "signup" },
                    16f, currentComposer, 0,
                )
            }
        }
        val shown = texts(activity)
        listOf("Sign in to watch", "Live matches need an account.", "Sign in", "Create account", "Not now", "Terms apply").forEach {
            assertTrue("$it in $shown", it in shown)
        }

        click(activity, "Sign in")
        click(activity, "Create account")
        click(activity, "Not now")
        // An exact, ordered match proves that each tap produced one call: Login leads to login,
        // SignUp to signup and Dismiss to dismiss.
        assertEquals(listOf("login", "signup", "dismiss"), calls)
    }
}
