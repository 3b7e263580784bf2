// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package stringvalues

class ParameterSet(@JvmField val values: Map<String, List<String>>) {
    fun entries(): Set<Map.Entry<String, List<String>>> = values.entries
}
