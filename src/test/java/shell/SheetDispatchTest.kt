/*
 * Invokes DispatchInvoker on an unconfined coroutine scope. The sheet's hide job therefore runs
 * inside invoke, and the callback has already fired when the assertions run.
 */
package shell

import analytics.Analytics
import analytics.AnalyticsSub
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.unit.Density
import app.navigation3.DispatchInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** A modal sheet's hide: the sheet job runs in the scope, then the callback gets the click's analytics. */
class SheetDispatchTest {
    @Test fun hidingTheSheetHandsTheAnalyticsOnWhenDone() {
        // The sheet starts hidden and stays hidden. The test checks that the callback receives the
        // exact event object passed to invoke.
        val sheet = SheetState(false, Density(1f), SheetValue.Hidden, { true }, false)
        val received = mutableListOf<Any?>()
        val event = Analytics(local = AnalyticsSub(pageName = "SportApp:sheet"))
        DispatchInvoker(CoroutineScope(Dispatchers.Unconfined), sheet, { it: Any? -> received += it }, 2).invoke(event)
        assertEquals(listOf<Any?>(event), received)
        assertEquals(SheetValue.Hidden, sheet.currentValue)
    }
}
