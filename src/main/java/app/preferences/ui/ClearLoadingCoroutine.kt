/*
 * Recomputes the pending count with collection off, so it can emit only zero.
 */
package app.preferences.ui

class ClearLoadingCoroutine(private val viewModel: PreferencesViewModel2) {
    suspend fun run() {
        viewModel.emitPendingCount(isCollectionEnabled = false)
    }
}
