package sport.common.result

/** What a config request gave: [Success] with the decoded model, or [Failure] with the decoded error body. */
sealed class Outcome

data class Success(val data: Any) : Outcome()

data class Failure(val data: Any) : Outcome()
