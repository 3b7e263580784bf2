// Stand-in for Airship's contact operations (ContactOperation and its kinds; library internals under scrambled names, not served), as far as app/util/AppUtils.kt's parser builds them.
package app.core3

import Xj.a_2
import Xj.f_2
import Xj.g_2
import vj.K_2
import vj.o_2

/** ContactOperation. */
abstract class J0_2

/** ContactOperation.Type, in the parser's branch order. */
enum class G0_2 {
    UPDATE, IDENTIFY, RESET, RESOLVE, REGISTER_EMAIL, REGISTER_SMS, REGISTER_OPEN_CHANNEL,
    ASSOCIATE_CHANNEL, VERIFY, DISASSOCIATE_CHANNEL, RESEND,
}

/** Update: tag, attribute and subscription-list mutations (each null when empty). */
class H0_2(val tags: List<K_2>?, val attributes: List<o_2>?, val subscriptionLists: List<O0_2>?) : J0_2()

/** Reset. */
class F0 private constructor() : J0_2() {
    companion object { @JvmField val c = F0() }
}

/** Resolve. */
class E0_2 private constructor() : J0_2() {
    companion object { @JvmField val c = E0_2() }
}

/** Register email. */
class A0_2(val payload: f_2) : J0_2()

/** Register SMS. */
class C0_2(val payload: f_2) : J0_2()

/** Register open channel. */
class B0_2(val payload: f_2) : J0_2()

/** Verify: the date and whether it is required. */
class I0_2(val date: Long, val required: Boolean) : J0_2()

/** Disassociate channel. */
class D0_2(val payload: g_2) : J0_2()

/** Resend. */
class y0_2(val payload: g_2) : J0_2()

/** ScopedSubscriptionListMutation. */
class O0_2(val json: f_2) {
    companion object {
        @JvmStatic
        fun d(value: g_2): O0_2 = O0_2(value.w() ?: throw a_2("Invalid subscription list mutation: $value"))
    }
}
