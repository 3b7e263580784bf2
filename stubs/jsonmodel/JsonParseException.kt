// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Airship JSON error.
package jsonmodel

class JsonParseException(message: String) : Exception(message)
