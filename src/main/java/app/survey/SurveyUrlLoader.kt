/*
 * Store updates, mapped twice and wrapped in a SurveyStateFlow, pass through the five stages in
 * order. flowOn runs all of that on the manager's dispatcher, while ActionCollector receives the
 * results in the caller's context. load suspends for as long as that collection runs.
 */
package app.survey

import collectors.ActionCollector
import app.flows.MappedFlow
import app.remote.RemoteFetch
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.transformLatest

class SurveyUrlLoader(
    private val manager: SurveyManager,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun load() {
        val repository = manager.config
        val url = repository.urlSource.url()
        val store = repository.store
        val fetch = RemoteFetch(store, url, null)
        // onSubscription starts the fetch only after the subscriber is registered, so states the
        // fetch posts to updates are not missed.
        val upstream = store.updates.onSubscription(fetch)
        // Each stage re-derives the survey state from the latest value of the previous one
        SurveyStateFlow(MappedFlow(MappedFlow(upstream, 3), 8), 0)
            .transformLatest(SurveyFlowCollector(manager, 0))
            .transformLatest(SurveyFlowCollector(manager, 1))
            .transformLatest(SurveyFlowCollector(manager, 2))
            .transformLatest(SurveyFlowCollector(manager, 3))
            .transformLatest(SurveyFlowCollector(manager, 4))
            .flowOn(manager.dispatcher)
            .collect(ActionCollector(manager, 2))
    }
}
