package tokens

/** The auth tokens the root shell hands to its screens. */
class TokenStore
