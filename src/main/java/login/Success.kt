/*
 * Refresh outcome for a successful refresh, carrying the resulting refreshable tokens.
 */
package login

internal data class Success(val tokens: TokensRefreshable) : RefreshResult()
