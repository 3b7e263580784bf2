package definitions

import app.preferences.data.EmptyLineups
import app.preferences.data.PreferencesSerializer
import core.CoreService
import feature.FeatureViewModel
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition bodies of app.di.modules2 chosen by index: 18 the CoreService, 19 the lineups serializers, 20 the FeatureViewModel over the CoreService. */
class DefinitionLambdas(private val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (index) {
        18 -> CoreService()
        // The lineups documents under their base, told apart by their type name.
        19 -> SerializersModule {
            polymorphic(PreferencesSerializer::class) { subclass(EmptyLineups::class) }
        }
        20 -> FeatureViewModel(scope.get<CoreService>())
        else -> throw IllegalArgumentException("No definition of kind $index")
    }
}
