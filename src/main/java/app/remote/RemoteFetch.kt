package app.remote

import app.config.remote.ConfigLoadFlow
import app.config.remote.ConfigRepository
import kotlinx.coroutines.flow.FlowCollector
import sport.common.domain.ConfigState

/**
 * Fetches the app config from [url] and stores the resulting state in the repository's
 * [ConfigRepository.updates], where the subscriber that started it receives it.
 */
class RemoteFetch(
    private val store: ConfigRepository,
    private val url: String,
    @Suppress("unused") private val continuation: Any?,
) : suspend (FlowCollector<ConfigState<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ConfigState<*>>) {
        ConfigLoadFlow(store, url).collectInto { store.updates.value = it }
    }
}
