/*
 * Renders the preferences screen of the login and onboarding flow. invoke treats its first
 * argument as a Koin scope, resolves PreferencesViewModel2 and PreferencesStateViewModel from the
 * current ViewModelStoreOwner within that scope, and builds three remembered callbacks. The back
 * callback is an OnboardingCompletion built from isSignUp and five collaborators; the select
 * callback is a LoginNavigator that forwards a chosen destination to the tracker; and the navigate
 * callback is a TrackerBackAction on the same tracker. Everything goes to
 * PreferencesSection.screen together with route, onContinue and the optional screen.
 */
package app.peldalio

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.navigation6.AnalyticsTracker
import notifications.Navigator
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2
import app.ui.bindings.LoginAuthViewModel
import app.ui.bindings.LoginStateHolder
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import org.koin.core.scope.Scope
import dimens.Dimens
import functions.ScreenContent
import prefs.PreferencesSection
import viewmodel.ViewModelExtras
import viewmodel.ViewModelResolver
import viewmodel.ViewModelStoreOwners

class LoginScreenContent(
    private val spacing: Dimens,
    private val route: String,
    private val isSignUp: Boolean,
    private val preferences: AnalyticsTracker,
    private val context: Context,
    private val store: LoginStateHolder,
    private val permissions: LoginAuthViewModel,
    private val permissionChecker: Navigator,
    private val onContinue: () -> Any?,
    private val screen: EntityPreferenceScreen?,
) : ScreenContent {

    /**
     * The first argument must be a Koin Scope and the second a Composer, or the casts throw; the
     * third argument is not read, and the result is always Unit.
     */
    override fun invoke(
        scope: Any?,
        composerObject: Any?,
        o2: Any?,
    ): Any? {
        val injectionScope = scope as Scope
        val composer = composerObject as Composer

        composer.startReplaceableGroup(-1614864554)
        // Both resolutions throw when no ViewModelStoreOwner is provided; each looks up its own
        // type in that owner's store, so the same instances return on recomposition.
        val owner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = ViewModelExtras.defaultExtras(owner, composer)
        val resolved = ViewModelResolver.resolve(
            PreferencesViewModel2::class,
            owner.viewModelStore,
            null,
            extras,
            injectionScope,
            null,
        )
        composer.endReplaceableGroup()
        val viewModel2 = resolved as PreferencesViewModel2

        composer.startReplaceableGroup(-1614864554)
        val owner2 = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras2 = ViewModelExtras.defaultExtras(owner2, composer)
        val resolved2 = ViewModelResolver.resolve(
            PreferencesStateViewModel::class,
            owner2.viewModelStore,
            null,
            extras2,
            injectionScope,
            null,
        )
        composer.endReplaceableGroup()
        val stateViewModel = resolved2 as PreferencesStateViewModel

        // The bottom padding is always spacing.bottom here, whereas the web view screen drops it
        // on larger screens.
        val modifier = Modifier.padding(bottom = spacing.bottom)

        composer.startReplaceGroup(-768897414)
        // The Boolean is compared by value and the five objects by identity; a change in any of
        // them, or an empty slot, builds a new completion action.
        val shouldInit = composer.changed(isSignUp) or
            composer.changedInstance(preferences) or
            composer.changedInstance(context) or
            composer.changedInstance(store) or
            composer.changedInstance(permissions) or
            composer.changedInstance(permissionChecker)
        var onBackAction = composer.rememberedValue()
        if (shouldInit || onBackAction === Composer.Empty) {
            // isSignUp is passed as lockOrientation. When true, back leaves the tracker's
            // current page; when false, it finishes onboarding.
            onBackAction = OnboardingCompletion(
                isSignUp,
                preferences,
                context,
                store,
                permissions,
                permissionChecker,
            )
            composer.updateRememberedValue(onBackAction)
        }
        val onBack = onBackAction as () -> Any?
        composer.endReplaceGroup()

        composer.startReplaceGroup(-768876279)
        // The select and navigate callbacks capture only the tracker, so each is rebuilt only when
        // that instance changes.
        val shouldInitSelect = composer.changedInstance(preferences)
        var onSelectAction = composer.rememberedValue()
        if (shouldInitSelect || onSelectAction === Composer.Empty) {
            // Kind 0 is passed, though every LoginNavigator kind calls navigate the same way.
            onSelectAction = LoginNavigator(preferences, 0)
            composer.updateRememberedValue(onSelectAction)
        }
        val onSelect = onSelectAction as (Any?) -> Any?
        composer.endReplaceGroup()

        composer.startReplaceGroup(-768871678)
        val shouldInitNavigate = composer.changedInstance(preferences)
        var onNavigateAction = composer.rememberedValue()
        if (shouldInitNavigate || onNavigateAction === Composer.Empty) {
            onNavigateAction = TrackerBackAction(preferences, 0)
            composer.updateRememberedValue(onNavigateAction)
        }
        val onNavigate = onNavigateAction as () -> Any?
        composer.endReplaceGroup()

        // spacing.top is passed as the first argument, and onContinue goes through unchanged
        // without being remembered.
        PreferencesSection.screen(
            spacing.top,
            viewModel2,
            stateViewModel,
            route,
            onBack,
            onContinue,
            onSelect,
            onNavigate,
            modifier,
            null,
            null,
            null,
            screen,
            null,
            composer,
            576,
            0,
        )
        return Unit
    }
}
