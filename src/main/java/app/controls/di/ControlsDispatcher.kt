package app.controls.di

import app.controls.ControlsService
import app.controls.SettingsMain
import app.controls.store.ControlsBinding
import app.controls.store.ControlsStore
import app.controls.store.SettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies of app/controls/ControlsPresets' two modules (app.tile.LambdaDispatcher(27) and
 * (28)); [kind] selects the instance built. Each class takes nothing from the graph.
 */
class ControlsDispatcher(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        12 -> SettingsMain()
        13 -> ControlsBinding()
        14 -> ControlsService()
        15 -> SettingsStore()
        16 -> ControlsStore()
        else -> throw IllegalArgumentException("No definition $kind")
    }
}
