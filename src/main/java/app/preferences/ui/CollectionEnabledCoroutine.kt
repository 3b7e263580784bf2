/*
 * Recomputes the pending count with collection on, so a positive increase is emitted too.
 */
package app.preferences.ui

class CollectionEnabledCoroutine(private val viewModel: PreferencesViewModel2) {
    suspend fun run() {
        viewModel.emitPendingCount(isCollectionEnabled = true)
    }
}
