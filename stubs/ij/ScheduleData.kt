// Stand-in for Airship automation schedule data (library internals under scrambled names, not served), as far as app/util/AppUtils.kt's schedule parser builds it.
package ij

/** Schedule data. */
abstract class i_2

/** Schedule type, matched by its JSON name [a]. */
enum class j_2(val a: String) {
    ACTIONS("actions"), IN_APP_MESSAGE("in_app_message"), DEFERRED("deferred");

    companion object { @JvmField val g: Array<j_2> = entries.toTypedArray() }
}

/** Actions. */
class f_2(val actions: Xj.g_2) : i_2()

/** In-app message. */
class h_2(val message: a.a_2) : i_2()

/** Deferred. */
class g_2(val deferred: lj.b_2) : i_2()
