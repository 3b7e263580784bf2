package app.main.setup

import analytics.Analytics

import kotlinx.coroutines.CoroutineScope

internal class SyncPreferencesCoroutine(
    private val sourceText: String,
    private val serviceLazy: Lazy<Analytics>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The Lazy is resolved only when the coroutine runs, not at construction.
        val value = serviceLazy.value
        value.report(sourceText)
    }
}
