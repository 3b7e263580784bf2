/*
 * Refresh outcome for a failed API call, keeping its status code and result code as strings.
 */
package login

internal data class ApiFail(val statusCode: String, val resultCode: String) : RefreshResult()
