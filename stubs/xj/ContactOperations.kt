// Stand-in for two of Airship's contact operations (Identify, AssociateChannel; library internals under scrambled names, not served), as far as app/util/AppUtils.kt's parser builds them.
package xj

import app.core3.J0_2

/** Identify. */
class z0_2(val identifier: String) : J0_2()

/** Associate channel. */
class x0_2(val payload: Xj.f_2) : J0_2()
