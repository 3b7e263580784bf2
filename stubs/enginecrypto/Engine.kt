// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Tink JCA engine factory: policy and a wrapper asking the JCA for an instance.
package enginecrypto

import java.security.Provider

interface EnginePolicy {
    fun queryWithProviders(query: String): Any?
}

fun interface EngineWrapper {
    fun getInstance(query: String, provider: Provider?): Any?
}
