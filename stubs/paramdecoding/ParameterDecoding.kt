// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Ktor-style URL parameter decoding: the builder's encoded names and values decoded.
package paramdecoding

import stringvalues.ParameterSet
import urlparams.ParameterValuesBuilder
import urlparams.UrlCodec

object ParameterDecoding {
    @JvmStatic
    fun decode(builder: ParameterValuesBuilder): Any = ParameterSet(
        builder.values.entries.associate { (k, v) ->
            UrlCodec.decodeComponent(k) to v.map { UrlCodec.decodeComponent(it, plusIsSpace = true) }
        }
    )
}
