package app.json

/** A JSON value that is missing, of the wrong type or holds an unknown value. */
class JsonException(message: String) : Exception(message)
