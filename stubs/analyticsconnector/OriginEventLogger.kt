// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Firebase Analytics connector.
package analyticsconnector

import android.os.Bundle

interface OriginEventLogger {
    fun logEvent(origin: String, name: String, params: Bundle)
}
