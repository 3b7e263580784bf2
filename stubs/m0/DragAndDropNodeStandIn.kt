// Stand-in for compose-ui's internal DragAndDropNode (scrambled m0.d_2): a modifier node that hands drag-and-drop events to its target; K0 is onEntered, M0 onMoved.
package m0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget

open class d_2(private val target: DragAndDropTarget) : Modifier.Node() {
    fun K0(event: DragAndDropEvent) = target.onEntered(event)

    fun M0(event: DragAndDropEvent) = target.onMoved(event)
}
