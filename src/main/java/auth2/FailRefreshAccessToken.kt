/*
 * Holds a failed refresh's HTTP status as text and the body's returnCode.
 */
package auth2

data class FailRefreshAccessToken(val statusCode: String, val responseCode: String)
