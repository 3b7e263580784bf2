package app.logging

/**
 * Where crash logs and errors go, and whether crash collection is on.
 */
interface ErrorLogger {
    fun log(msg: String)
    fun recordError(throwable: Throwable)
    fun enable()
    fun disable()
    fun restore()
    val isEnabled: Boolean
}
