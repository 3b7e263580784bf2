package playermodule

import playerfactory.FactoryLambda
import playerservice.PlayerService

/** The player module's definition bodies (app/setup/LambdaDispatcher(2)): [kind] 0 the player service, 1 its factory; [module] is the module's number. */
class SingletonLambda(private val module: Int, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? = when (kind) {
        0 -> PlayerService()
        else -> FactoryLambda()
    }
}
