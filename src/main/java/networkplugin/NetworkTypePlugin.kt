package networkplugin

import com.sky.sport.interfaces.network.ConnectivityChecker
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey

/**
 * The network-type plugin's request hook (app.di.modules3.DiModuleBlock(3)): each request carries
 * the connection it goes out on under [typeKey] ("wifi", "cellular" or "none") and whether a proxy
 * is set under [proxyKey], as [repository] reports them when the request is made.
 */
class NetworkTypePlugin(
    private val repository: ConnectivityChecker,
    private val typeKey: AttributeKey<Any>,
    private val proxyKey: AttributeKey<Any>,
) : suspend (OnRequestContext, HttpRequestBuilder, Any) -> Unit {
    override suspend fun invoke(context: OnRequestContext, request: HttpRequestBuilder, content: Any) {
        val type = when {
            repository.isUsingWifi() -> "wifi"
            repository.isUsingCellular() -> "cellular"
            else -> "none"
        }
        request.attributes.put(typeKey, type)
        request.attributes.put(proxyKey, repository.hasProxy())
    }
}
