package reports

/** The player error report sent to the error listener: where it happened and what was thrown. */
class ErrorReport(private val context: String, private val error: Throwable) {
    fun build(): Map<String, String> = mapOf(
        "context" to context,
        "type" to error.javaClass.simpleName,
        "message" to (error.message ?: ""),
    )
}
