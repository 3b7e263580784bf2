package login

/** What the token fetch gives the refresh collector: a refresh result, or [NoTokens] when offline. */
sealed interface TokenState

/** No refresh was tried (offline); the tokens read before stay. */
data object NoTokens : TokenState
