// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package helpers

object ResultChecks {
    @JvmStatic
    fun check(ok: Boolean) {
        if (!ok) throw IllegalStateException("check failed")
    }
}
