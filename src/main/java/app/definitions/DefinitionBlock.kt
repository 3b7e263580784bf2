package app.definitions

import analytics.Analytics
import app.auth.DefaultAuthSession
import app.calendar.DateFormatter
import app.calendar.MonthFormatter
import app.calendar.MonthStateManager
import app.calendar.StateManager
import app.config.remote.RemoteConfigService
import app.notifications.NotificationsViewModel
import com.sky.sport.di.commonHeaders
import config.AdConfigHolder
import config.ConfigWrapper
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repositories.DeviceRepository

/**
 * Definition bodies of app.di.ModuleBlock's modules; [kind] selects the instance built. Kinds 2
 * (flows.Transport), 10 (app.config.ConfigStore), 21 (app.network.NetworkClient), 24
 * (app.registry.ScreenRegistry) and 25 (app.theme.ThemeRepository) build classes no file holds
 * and are not here yet.
 */
class DefinitionBlock(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // The calendar's day and month range holders start from today.
        3 -> StateManager()
        4 -> MonthStateManager()
        5 -> MonthFormatter()
        6 -> DateFormatter()
        // The notification settings' content holder (ModuleBlock(3) and (2)): empty until the
        // shell's notifications route sets its item.
        8, 11 -> ConfigWrapper(null)
        // The notification settings' view model over the content holder, the login state and the
        // notification permission.
        9, 13 -> NotificationsViewModel(scope.get(), scope.get(), scope.get())
        12 -> AdConfigHolder(scope.get<Analytics>(), scope.get<CoroutineDispatcher>())
        // The baseUrl setting: empty, so requests name their whole URL.
        18 -> ""
        19 -> RemoteConfigService(scope.get(), scope.get(), scope.get(commonHeaders))
        22 -> DefaultAuthSession()
        23 -> DeviceRepository()
        // underTest: the app runs for real.
        26 -> false
        else -> throw IllegalArgumentException("No definition $kind")
    }
}
