// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package remotefetch

fun interface RemoteClient {
    suspend fun fetch(query: String): Any?
}
