/*
 * Suspends until the given sheet state has finished hiding its sheet.
 */
package app.navigation3

import androidx.compose.material3.SheetState

class SheetCollapseJob(
    private val sheetState: SheetState
) {
    suspend fun run() {
        sheetState.hide()
    }
}
