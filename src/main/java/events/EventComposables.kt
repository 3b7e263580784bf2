package events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.peldalio.LoginNavigator
import app.preferences.ui.PreferencesScreen
import app.preferences.ui.PreferencesViewModel2
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.di.explicitPrefsScope
import org.koin.compose.getKoin
import org.koin.compose.koinInject

/** The screens' composables for loaded content. */
object EventComposables {
    /**
     * A loaded entity preference screen, shown by the preferences screen with a view model of the
     * explicit-preferences scope (open while this is shown); back and the screen's done both run
     * [onAction]; its sign-in prompt opens the login page through the app's navigator.
     */
    @Composable
    fun renderEntityPreferenceScreen(data: EntityPreferenceScreen, onAction: () -> Unit, modifier: Modifier?) {
        val koin = getKoin()
        val scope = remember { koin.getOrCreateScope("entity_preference_screen", explicitPrefsScope) }
        DisposableEffect(scope) { onDispose { scope.close() } }
        val viewModel = remember(scope) { scope.get<PreferencesViewModel2>() }
        PreferencesScreen(0.dp, viewModel, remember(scope) { scope.get() }, "", onAction, onAction, modifier ?: Modifier, koinInject(), data,
            LoginNavigator(koinInject(), 0), koinInject(), koinInject())
    }
}
