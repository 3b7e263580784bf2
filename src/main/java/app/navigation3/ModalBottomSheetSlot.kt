package app.navigation3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import app.navigation4.ModalContent
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ModalBottomSheetSlot(
    private val content: ModalContent?,
    private val onHide: (String) -> Unit,
    private val onShow: (String) -> Unit,
    private val onExpand: (String) -> Unit,
    private val onCollapse: (String) -> Unit
) {
    @Composable
    operator fun ModalDialogScope.invoke(
        sheetState: SheetState,
        elevation: Dp
    ) {
        val scope = rememberCoroutineScope()
        // With null content, nothing is shown and no handlers are built.
        if (content != null) {
            // Each handler hides the sheet first and then forwards to its callback
            val hideHandler = remember(scope, sheetState, onHide) {
                { link: String -> scope.launch { sheetState.hide() }.invokeOnCompletion { onHide(link) } }
            }
            val showHandler = remember(scope, sheetState, onShow) {
                { link: String -> scope.launch { sheetState.hide() }.invokeOnCompletion { onShow(link) } }
            }
            val expandHandler = remember(scope, sheetState, onExpand) {
                { link: String -> scope.launch { sheetState.hide() }.invokeOnCompletion { onExpand(link) } }
            }
            val collapseHandler = remember(scope, sheetState, onCollapse) {
                { link: String -> scope.launch { sheetState.hide() }.invokeOnCompletion { onCollapse(link) } }
            }

            onModalShow(content, hideHandler, showHandler, expandHandler, collapseHandler, elevation)
        }
    }
}
