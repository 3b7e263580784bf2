package app.peldalio

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2
import app.tracking.events.AnalyticsViewModel
import app.ui.bindings.LoginNavigatorHost
import com.sky.sport.config.AppConfig
import dimens.Dimens
import org.koin.core.scope.Scope
import prefs.PreferencesSection
import viewmodel.ViewModelExtras
import viewmodel.ViewModelResolver
import viewmodel.ViewModelStoreOwners

/**
 * The explicit-preferences screen inside its journey scope (the receiver), in the compiled shape of
 * a composable lambda: its view models come from the scope; back and dismiss run [onBack], a chosen
 * sign-in destination goes to [provider].
 */
class PeldaLioScopeContent(
    private val spacing: Dimens,
    private val onBack: () -> Unit,
    private val config: AppConfig,
    private val navigator: LoginNavigatorHost,
    private val provider: (Any?) -> Any?,
    private val analytics: AnalyticsViewModel,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as Composer
        val owner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = ViewModelExtras.defaultExtras(owner, composer)
        val viewModel = ViewModelResolver.resolve(PreferencesViewModel2::class, owner.viewModelStore, null, extras, scope as Scope, null)
        val stateViewModel = ViewModelResolver.resolve(PreferencesStateViewModel::class, owner.viewModelStore, null, extras, scope, null)
        PreferencesSection.screen(
            spacing.top, viewModel, stateViewModel, "", { onBack() }, { onBack() }, provider, { onBack() },
            Modifier, null, null, null, null, null, composer, 0, 0,
        )
        return Unit
    }
}
