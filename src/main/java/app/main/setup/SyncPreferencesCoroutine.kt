/*
 * A suspend block that reports sourceText as the colour scheme to analytics. The tracker is
 * resolved from its lazy only when the block runs.
 */
package app.main.setup

import com.sky.sport.analytics.data.AnalyticsTrackerContract

import kotlinx.coroutines.CoroutineScope

internal class SyncPreferencesCoroutine(
    private val sourceText: String,
    private val serviceLazy: Lazy<AnalyticsTrackerContract>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = serviceLazy.value
        value.trackColourScheme(sourceText)
    }
}
