package app.modal

import androidx.lifecycle.ViewModel
import app.navigation4.ModalContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the modal a screen shows; null while none is up. */
class ModalViewModel : ViewModel() {
    private val modalState = MutableStateFlow<ModalContent?>(null)
    val modal: StateFlow<ModalContent?> = modalState.asStateFlow()

    fun showModal(content: ModalContent) {
        modalState.value = content
    }
}
