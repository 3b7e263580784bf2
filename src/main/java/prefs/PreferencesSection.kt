package prefs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.preferences.journey.PreferencesJourney
import functions.ScreenContent
import org.koin.compose.koinInject
import org.koin.core.qualifier.Qualifier
import app.navigation6.AnalyticsTracker
import app.preferences.ui.PreferencesScreen
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2
import app.tracking.events.AnalyticsContract
import app.ui.bindings.LoginStateHolder
import com.sky.sport.common.domain.screen.EntityPreferenceScreen

/** The explicit-preferences section, called in its compiled shape (with the caller's composer). */
object PreferencesSection {
    /**
     * Draws [content] (a composable lambda with the Koin scope as its receiver) with [composer],
     * inside the journey scope [journeyKey] of [scopeQualifier] (PreferencesJourney).
     */
    @Suppress("UNUSED_PARAMETER")
    fun withScope(journeyKey: String, scopeQualifier: Qualifier, parameters: Any?, content: Any, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val scopedContent = content as (Any?, Any?, Any?) -> Any?
        val body: @Composable () -> Unit = {
            PreferencesJourney(journeyKey, scopeQualifier, object : ScreenContent {
                override fun invoke(scope: Any?, composerObject: Any?, changedFlags: Any?): Any? =
                    scopedContent(scope, composerObject, 0)
            })
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Draws the explicit-preferences screen (PreferencesScreen) with [composer]: the entity [screen],
     * or the screen loaded from [searchUrl] when there is none, below [topPadding]; its manage list
     * is [stateViewModel]'s and its pages are tracked through [analytics] (the app's without one); its
     * sign-in prompt's login page goes to [onSelect], through the app's sign-in contract (SessionListener),
     * with the onboarding state of [loginStateHolder] (the app's without one).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    @JvmName("render")
    fun screen(
        topPadding: Dp,
        viewModel: PreferencesViewModel2,
        stateViewModel: PreferencesStateViewModel,
        searchUrl: String,
        onBack: () -> Any?,
        onContinue: () -> Any?,
        onSelect: (Any?) -> Any?,
        onNavigate: () -> Any?,
        modifier: Modifier,
        screenState: Any?,
        analytics: AnalyticsContract?,
        tracker: AnalyticsTracker?,
        screen: EntityPreferenceScreen?,
        loginStateHolder: LoginStateHolder?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            PreferencesScreen(topPadding, viewModel, stateViewModel, searchUrl, onBack, onNavigate, modifier, analytics ?: koinInject(), screen,
                onSelect, loginStateHolder ?: koinInject(), koinInject())
        }
        // The screen as a composable lambda run with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
