package app.peldalio

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.common.result.ScreenState
import sport.common.domain.ConfigState.Success as SuccessResult
import app.ui.bindings.LoginAuthViewModel
import notifications.Navigator
import app.preferences.journey.PreferencesJourney
import app.ui.bindings.LoginStateHolder
import app.navigation4.ScreenLink
import app.shared.ButtonState
import app.screen4.DefaultScreenId
import app.navigation6.AnalyticsTracker
import dimens.Dimens
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.di.explicitPrefsScope
import org.koin.compose.koinInject

/**
 * Content for the explicit-preferences destination. Search mode shows a search screen built from a
 * URL in the back-stack arguments; otherwise it shows the entity screen held by stateHolder, or
 * loads the one at the tapped entity button's content url.
 */
internal class EntityPreferenceRoute(
    private val isSearchMode: Boolean,
    private val stateHolder: LoginStateHolder,
    private val preferencesStore: Dimens,
    private val analytics: AnalyticsTracker,
    private val navigator: Navigator,
    private val onDismiss: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        navBackstackEntry: NavBackStackEntry,
    ) {
        // Search mode never uses the entity screen data, so it is null there.
        val entityPreferenceScreen = if (isSearchMode) {
            null
        } else {
            val state: ScreenState<EntityPreferenceScreen> = stateHolder.entityScreen.state.value
            // Any state other than SuccessResult (for example still loading or failed) gives null
            // screen data rather than stale content.
            when (state) {
                is SuccessResult -> {
                    // Rebuilds the options from their defaultScreen and postUrl; the rest of the
                    // data is copied unchanged.
                    state.data.copy(options = DefaultScreenId(state.data.options.defaultScreen, state.data.options.postUrl))
                }

                else -> {
                    null
                }
            }
        }
        val context = LocalContext.current
        val viewModel = koinInject<LoginAuthViewModel>()
        // The argument arrives URL-encoded and is decoded here. Outside search mode the url is the
        // tapped entity button's content (ButtonState). A missing one yields an empty string, never null.
        val searchUrl =
            if (isSearchMode) navBackstackEntry.arguments?.getString("entitySearchScreenUrl")
                ?.let { Uri.decode(it) }
                ?: "" else (ButtonState.instance?.content as? ScreenLink)?.url ?: ""
        PreferencesJourney(
            journeyKey = "explicit_prefs",
            scopeQualifier = explicitPrefsScope,
            composableContent = LoginScreenContent(
                    spacing = preferencesStore,
                    route = searchUrl,
                    isSignUp = isSearchMode,
                    preferences = analytics,
                    context = context,
                    store = stateHolder,
                    permissions = viewModel,
                    permissionChecker = navigator,
                    onContinue = onDismiss,
                    screen = entityPreferenceScreen,
                ),
        )
    }
}
