package consent

/**
 * The user's consent as the playback request builder reads it: whether the user opted in, and the
 * consent options (each a privacy.ConsentOption) that tell which purposes are enabled.
 */
interface ConsentProvider {
    val options: List<Any>

    fun isOptedIn(): Boolean
}
