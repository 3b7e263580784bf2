/*
 * Invoked on a Koin module, this adds the one declaration its index picks; any other index throws
 * IllegalArgumentException.
 */
package modules

import core.CoreService
import definitions.DefinitionLambdas
import org.koin.core.module.Module

/** Module declarations chosen by index: 9 is app.di.modules2.CoreModule's, the CoreService factory. */
class ModuleLambdas(private val index: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (index) {
            // Every resolution calls DefinitionLambdas(18) with the scope and parameters.
            9 -> module.factory<CoreService> { parameters -> DefinitionLambdas(18)(this, parameters) as CoreService }
            else -> throw IllegalArgumentException("No module declaration of kind $index")
        }
    }
}
