/*
 * Refresh outcome reporting that the tokens were already updated, carrying those refreshable
 * tokens.
 */
package login

internal data class AlreadyUpdated(val tokens: TokensRefreshable) : RefreshResult()
