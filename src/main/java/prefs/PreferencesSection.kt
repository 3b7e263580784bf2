package prefs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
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
     * Draws the explicit-preferences screen (PreferencesScreen) with [composer]: the entity [screen],
     * or the screen loaded from [searchUrl] when there is none, below [topPadding].
     */
    @Suppress("UNUSED_PARAMETER")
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
            PreferencesScreen(topPadding, viewModel, searchUrl, onBack, onNavigate, modifier, screen)
        }
        // The screen as a composable lambda run with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
