package app.session.phase

/** Where a session stands: not started, running (with optional progress details, or completed) or finished. */
sealed interface SessionPhase

data object IdlePhase : SessionPhase

data class InProgressPhase(
    val isCompleted: Boolean = false,
    val details: String? = null,
) : SessionPhase

data class FinishedPhase(val result: SessionResult) : SessionPhase

/** How a finished session ended. */
sealed interface SessionResult

data class SuccessResult(val id: String, val kind: String) : SessionResult

class FailureResult : SessionResult {
    override fun equals(other: Any?): Boolean = other is FailureResult
    override fun hashCode(): Int = 0
}
