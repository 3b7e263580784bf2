package login

/** What a token refresh came to: [Success], [AlreadyUpdated] or [ApiFail]. */
sealed class RefreshResult : TokenState
