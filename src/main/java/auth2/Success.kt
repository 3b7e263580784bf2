/*
 * Wraps a message saying how a delete call counted as successful.
 */
package auth2

data class Success(val debugMessage: String)
