// Stand-in for OkHttp's Http2Connection under its scrambled name (its members are scrambled too): app/ui/content/ProviderLambda's reader loop closes it with connection and stream error codes; it keeps the codes and cause it was closed with.
package Un

import java.io.IOException

class o_2 {
    var closeCodes: Pair<Int, Int>? = null
        private set
    var closeCause: IOException? = null
        private set

    fun a(connectionCode: Int, streamCode: Int, cause: IOException?) {
        closeCodes = connectionCode to streamCode
        closeCause = cause
    }
}
