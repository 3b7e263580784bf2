/*
 * Lets one class act as either a one-argument callback or an OkHttp Callback, choosing its
 * behaviour by caseIndex and casting the two captured values to whatever that case needs. As a
 * function it can lay out a constrained element, show a modal and raise a flag, toggle a
 * preference item inside view-model state, cancel a Call, or fill accessibility semantics. As a
 * Callback it resumes the coroutine continuation held in second with the response or the error.
 */
package app.bravolia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import app.modal.ModalViewModel
import app.navigation4.ModalContent
import app.preferences.ui.PreferenceListItem
import app.preferences.ui.PreferencesActions
import app.preferences.ui.PreferencesViewModel2
import app.selection.SelectableOption
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@Suppress("UNCHECKED_CAST")
class CallbackHandler(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any?, Callback {
    /**
     * The types of first, second and value depend on caseIndex, so a mismatched combination fails
     * with a ClassCastException at the cast.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = value as ConstrainScope
                // The element is pinned to the parent's top, starts at the given vertical anchor,
                // and ends where the reference begins, sharing its bottom edge.
                scope.top.linkTo(scope.parent.top)
                scope.start.linkTo(first as ConstraintLayoutBaseScope.VerticalAnchor)
                val reference = second as ConstrainedLayoutReference
                scope.end.linkTo(reference.start)
                scope.bottom.linkTo(reference.bottom)
            }
            1 -> {
                val modalContent = value as ModalContent
                (first as ModalViewModel).showModal(modalContent)
                (second as MutableState<Boolean>).value = true
            }
            2 -> {
                val item = value as PreferenceListItem
                val viewModel = first as PreferencesViewModel2
                val uiState = viewModel.uiState
                val current = uiState.value
                // The list is rebuilt, flipping isSelected only on items whose id matches; for
                // example, a matching item with isSelected false is copied with true, and every
                // other item is added unchanged.
                val items = ArrayList<PreferenceListItem>()
                for (existing in current.items) {
                    if (existing.id == item.id) {
                        val itemState = existing.state
                        items.add(existing.copy(state = itemState.copy(isSelected = !itemState.isSelected)))
                        continue
                    }
                    items.add(existing)
                }
                // hasChanges compares by equality with the initial list, so toggling the same item
                // twice gives an equal list and false again.
                val hasChanges = items != viewModel.initialItems
                uiState.value = current.copy(items = items, hasChanges = hasChanges)
                (second as PreferencesActions).listener.onItemToggled(item)
            }
            3 -> {
                // Any Throwable from cancel is swallowed, so this case never throws.
                try {
                    (first as Call).cancel()
                } catch (e: Throwable) {
                    // a failing cancel is ignored
                }
            }
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                val option = first as SelectableOption
                receiver.contentDescription = option.label
                // The option is marked selected only when the shared state's current value equals
                // its own value.
                receiver.selected = (second as MutableState<*>).value == option.value
            }
        }
        return Unit
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that was already cancelled does not resume the continuation.
        if (!call.isCanceled()) {
            (second as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        (second as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }
}
