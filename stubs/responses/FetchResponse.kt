// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package responses

class FetchResponse(private val body: String?) {
    fun body(): String? = body
}
