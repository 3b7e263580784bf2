/*
 * Holds a single session identifier; data-class equality compares only that id.
 */
package app.session

data class SessionDetails(
    val sessionId: String
)
