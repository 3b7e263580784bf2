/*
 * Composes the modal dialog inside a bottom sheet when content is present, and composes nothing
 * when it is null. It builds four handlers from a shared coroutine scope, the sheet state and one
 * callback each, then passes them in the order collapse, hide, show, expand.
 */
package app.navigation3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import app.navigation4.ModalContent
import analytics.Analytics
import androidx.compose.runtime.currentComposer
import app.util2.AppHelpers

@OptIn(ExperimentalMaterial3Api::class)
class ModalBottomSheetSlot(
    private val content: ModalContent?,
    private val onHide: (Analytics?) -> Unit,
    private val onShow: (Analytics?) -> Unit,
    private val onExpand: (Analytics?) -> Unit,
    private val onCollapse: (Analytics?) -> Unit
) {
    @Composable
    operator fun ModalDialogScope.invoke(
        sheetState: SheetState,
        elevation: Dp
    ) {
        // The scope follows this composition, so any work launched through it is cancelled when
        // the slot leaves the composition.
        val scope = rememberCoroutineScope()
        if (content != null) {
            // Each handler hides the sheet first and then forwards the button's analytics to its callback
            val hideHandler = remember(scope, sheetState, onHide) { DispatchInvoker(scope, sheetState, onHide, 2) }
            // Each handler is remembered against its scope, sheet state and callback, so it is
            // rebuilt only when one of these changes.
            val showHandler = remember(scope, sheetState, onShow) { DispatchInvoker(scope, sheetState, onShow, 3) }
            val expandHandler = remember(scope, sheetState, onExpand) { DispatchInvoker(scope, sheetState, onExpand, 0) }
            val collapseHandler = remember(scope, sheetState, onCollapse) { DispatchInvoker(scope, sheetState, onCollapse, 1) }

            // The modal's layout (app.util2.AppHelpers.ModalDialog): its dismiss, sign-in, sign-out and sign-up buttons.
            AppHelpers.ModalDialog(content, collapseHandler::invoke, hideHandler::invoke, showHandler::invoke, expandHandler::invoke,
                elevation.value, currentComposer, 0)
        }
    }
}
