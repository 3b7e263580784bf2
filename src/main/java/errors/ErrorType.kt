package errors

/** Why the inline player could not play: what it shows the user and how it recovers. */
enum class ErrorType {
    DEFAULT,
    CONNECTION_ERROR,
    SUBSCRIPTION_REQUIRED,
    GEO_RESTRICTED_ERROR,
    INVALID_TOKEN,
}
