package app.config

import com.sky.sport.di.commonHeaders
import deeplink.DeepLinkServiceImpl
import org.koin.core.scope.Scope
import session.SessionRepository

/**
 * The definition bodies app.di.ModuleBlock(29) (ConfigHolder.config's module) registers: [kind] 0
 * the deep-link service over the app's client, Json and common headers (as serviceModule in
 * ServiceDefinitions.kt builds it), any other kind the session repository.
 */
class ServiceDefinitions(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, parameters: Any?): Any? {
        val scope = receiver as Scope
        return when (kind) {
            0 -> DeepLinkServiceImpl(scope.get(), scope.get(), scope.get(commonHeaders))
            else -> SessionRepository()
        }
    }
}
