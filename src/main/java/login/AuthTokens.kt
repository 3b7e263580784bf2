package login

/** The tokens of a signed-in user; the wholesale provider token may be absent. */
interface AuthTokens {
    val accessToken: String
    val wholesaleProviderToken: String?
}
