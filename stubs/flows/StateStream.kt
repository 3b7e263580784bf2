// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Observable state stream.
package flows

open class StateStream(@JvmField var value: Any? = null)

class MutableStateStream(value: Any? = null) : StateStream(value)
