// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package providers

fun interface LazyProvider {
    fun get(): Any?
}
