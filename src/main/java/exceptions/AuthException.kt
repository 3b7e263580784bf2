package exceptions

/** A video auth failure, with the service's error [code] (e.g. "AUTH_4011"). */
class AuthException(val code: String, message: String? = null) : Exception(message ?: code)
