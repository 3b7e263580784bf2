// Stand-in for Airship's deferred schedule data (library internals under scrambled names, not served), as far as app/util/AppUtils.kt's schedule parser builds it.
package lj

import android.net.Uri

/** Deferred type, matched by its JSON name [a]. */
enum class a_2(val a: String) {
    IN_APP_MESSAGE("in_app_message"), ACTIONS("actions");

    companion object { @JvmField val d: Array<a_2> = entries.toTypedArray() }
}

/** Deferred data: the URL to fetch, whether to retry on timeout (null: unset) and the type. */
class b_2(val url: Uri, val retryOnTimeout: Boolean?, val type: a_2)
