// Stand-in for Airship's in-app message (library internals under the scrambled name a.a_2, not served), as far as app/util/AppUtils.kt's schedule parser builds it.
package a

import Xj.a_2 as JsonException
import Xj.f_2
import Xj.g_2

/** InAppMessage, read from its JSON map. */
class a_2(val json: f_2) {
    companion object {
        @JvmStatic
        fun N(value: g_2): a_2 = a_2(value.w() ?: throw JsonException("Invalid message: $value"))
    }
}
