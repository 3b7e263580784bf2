package authtype

/** Which auth flow finished: sign-in (0) or sign-up (1). */
enum class AuthType { SIGN_IN, SIGN_UP }
