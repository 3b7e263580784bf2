// Stand-in for Airship's tag-group and attribute mutations (library internals under scrambled names, not served), as far as app/util/AppUtils.kt's contact-operation parser builds them.
package vj

import Xj.a_2
import Xj.c_2
import Xj.g_2

/** TagGroupsMutation. */
class K_2(val json: Xj.f_2) {
    companion object {
        @JvmStatic
        fun c(value: g_2): K_2 = K_2(value.w() ?: throw a_2("Invalid tag group mutation: $value"))
    }
}

/** AttributeMutation. */
class o_2(val json: Xj.f_2) {
    companion object {
        @JvmStatic
        fun c(list: c_2): MutableList<o_2> = list.a.mapNotNull { it.w() }.map { o_2(it) }.toMutableList()
    }
}
