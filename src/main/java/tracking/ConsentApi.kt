package tracking

import consent.ConsentClient

/** A consent-bound analytics client that can be switched on and off. */
interface ConsentApi : ConsentClient {
    fun enable()
    fun disable()
    fun initialize()
    fun isEnabled(): Boolean
}
