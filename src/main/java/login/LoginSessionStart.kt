package login

import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import kotlin.coroutines.Continuation

/** Starts the sign-in [id] on the sign-in page's view model (launched once per back-stack entry). */
class LoginSessionStart(
    private val viewModel: LoginViewModel,
    private val id: UUID,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startSession(id)
    }
}
