package app.core

import android.os.Bundle

/** A saved event: its name, params, origin and the time it has run (app.stream2.ManifestParser snapshots and restores it). */
data class SessionToken(
    val name: String?,
    val params: SessionExtras,
    val origin: String?,
    val timestamp: Long,
)

/** An event's params, kept in a copy of the bundle given. */
class SessionExtras(bundle: Bundle) {
    private val bundle = Bundle(bundle)

    /** A new copy, so changes to it do not reach these params. */
    fun toBundle(): Bundle = Bundle(bundle)

    override fun toString(): String = bundle.toString()
}
