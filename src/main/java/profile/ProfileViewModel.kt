package profile

import androidx.lifecycle.ViewModel
import app.navigation4.ModalContent
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserProfile

/** The profile screen's state: the signed-in user, the session and the modal shown. */
class ProfileViewModel : ViewModel() {
    val user = MutableStateFlow<UserProfile?>(null)
    val modal = MutableStateFlow<ModalContent?>(null)
    val sessionActive = MutableStateFlow(false)

    fun showModal(content: ModalContent) {
        modal.value = content
    }

    fun clearSession() {
        sessionActive.value = false
    }

    fun onLogout() {
        user.value = null
        modal.value = null
    }
}
