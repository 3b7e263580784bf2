/*
 * Saves a fixed analytics item under a fixed key when invoked as a suspend function, ignoring the
 * scope it is given.
 */
package app.chips

import analytics.Analytics
import app.analytics.AnalyticsStore
import kotlinx.coroutines.CoroutineScope

internal class SuspendingSave(
  private val repository: AnalyticsStore,
  private val item: Analytics,
  private val key: String,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(value: CoroutineScope) {
    repository.save(item, key)
  }
}
