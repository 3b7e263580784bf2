package login

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID

/** A sign-in page's state: the id of the sign-in it started (one per back-stack entry). */
class LoginViewModel : ViewModel() {
    private val session = MutableStateFlow<UUID?>(null)
    val sessionId: StateFlow<UUID?> = session.asStateFlow()

    fun startSession(id: UUID) {
        session.value = id
    }
}
