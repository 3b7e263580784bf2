/*
 * Wraps each modal content in a Start state and hands it to the callback, whatever the kind.
 */
package app.home

import app.navigation4.ModalContent
import navigation2.Start as StartModalState

class ModalContentAdapter(private val kind: Int, private val callback: (StartModalState) -> Unit) : (ModalContent) -> Unit {
    override fun invoke(modalContent: ModalContent) {
        when (kind) {
            0 -> callback(StartModalState(modalContent))
            1 -> callback(StartModalState(modalContent))
            else -> callback(StartModalState(modalContent))
        }
    }
}
