package definitions

import core.CoreService
import feature.FeatureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition bodies of app.di.modules2 chosen by index: 18 the CoreService, 20 the FeatureViewModel over it. */
class DefinitionLambdas(private val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (index) {
        18 -> CoreService()
        20 -> FeatureViewModel(scope.get<CoreService>())
        else -> throw IllegalArgumentException("No definition of kind $index")
    }
}
