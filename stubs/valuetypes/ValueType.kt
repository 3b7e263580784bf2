// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package valuetypes

enum class ValueType { STRING, LONG, DOUBLE, BOOLEAN }
