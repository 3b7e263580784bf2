package tabs

import D.E_2
import X.a0_2
import X.p_2
import app.navigation4.MaterialThemeParams
import app.navigation4.TopNavItem

class TabContentLambda(
    val tabTitle: TopNavItem,
    val tabIcon: MaterialThemeParams?,
    val enabled: Boolean,
    val tabState: a0_2,
    val tabColor: MaterialThemeParams?
) : Um.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The cast only checks the scope's type; the scope itself is not used further.
        scope as E_2
        val composerImpl = composer as p_2
        // Changed flags must arrive as a Number; any other type throws ClassCastException.
        val flags = (changed as Number).toInt()
        // Skips the content when nothing changed and the composer allows skipping.
        if ((flags and 0x11) == 16 && composerImpl.z()) {
            composerImpl.M()
        } else {
            TabContent(tabTitle, tabIcon, enabled, tabState, tabColor, composerImpl, 3072)
        }
        return Gm.E_2.a
    }
}
