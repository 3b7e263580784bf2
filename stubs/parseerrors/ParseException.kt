// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist binder error.
package parseerrors

class ParseException(message: String?, cause: Throwable? = null) : Exception(message, cause)
