// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Ktor-style URL parameters: encoded builder, API and percent codec.
package urlparams

import java.net.URLDecoder
import java.net.URLEncoder

interface ParametersApi {
    fun entries(): Set<*>
    fun getAll(name: String): List<String>?
    fun appendAll(name: String, values: Iterable<String>)
    fun names(): Set<String>
}

class ParameterValuesBuilder {
    @JvmField
    val values = LinkedHashMap<String, MutableList<String>>()

    fun getAll(name: String): List<String>? = values[name]

    fun appendAll(name: String, values: Iterable<String>) {
        this.values.getOrPut(name) { ArrayList() }.addAll(values)
    }
}

object UrlCodec {
    /** Percent-encodes; with encodeFull false a space becomes '+'. */
    @JvmStatic
    fun encodeComponent(text: String, encodeFull: Boolean): String {
        val encoded = URLEncoder.encode(text, "UTF-8")
        return if (encodeFull) encoded.replace("+", "%20") else encoded
    }

    @JvmStatic
    fun decodeComponent(text: String, plusIsSpace: Boolean = false): String =
        URLDecoder.decode(if (plusIsSpace) text else text.replace("+", "%2B"), "UTF-8")
}
