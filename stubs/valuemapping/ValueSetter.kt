// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package valuemapping

interface ValueSetter {
    fun setValue(target: Any?, newValue: Any?): Any?
}
