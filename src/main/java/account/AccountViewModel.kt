package account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserProfile

/** The account screen's state: the signed-in profile and the modal it shows, if any. */
class AccountViewModel : ViewModel() {

    /** A modal of the account screen, named by its id. */
    data class Modal(val modalId: String)

    val user = MutableStateFlow<UserProfile?>(null)
    private val modal = MutableStateFlow<Modal?>(null)
    private val showing = MutableStateFlow<Set<String>>(emptySet())

    fun currentModal(): Modal? = modal.value

    fun isShowing(modalId: String): Boolean = modalId in showing.value

    fun onLogout() {
        user.value = null
        modal.value = null
        showing.value = emptySet()
    }
}
