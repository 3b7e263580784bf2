// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Crashlytics analytics-event receivers.
package analyticsevents

import android.os.Bundle
import hostscopes.HostScope

interface BreadcrumbHandler

interface EventReceiver {
    fun onAttach(scope: HostScope)
    fun onDetach(scope: HostScope)
    fun sendEvent(eventName: String, eventParams: Bundle)
}
