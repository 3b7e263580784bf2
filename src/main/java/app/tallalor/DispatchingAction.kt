package app.tallalor

import androidx.compose.runtime.MutableLongState
import app.navigation6.AnalyticsTracker
import app.ui.bindings.LoginStateHolder
import app.theme2.ColorScheme
import com.sky.sport.common.domain.screen.Component
import navigation2.NavigationClickHandler

/**
 * The nav destinations' actions over two captured values, by kind:
 * - 4: the button of the entity preference screen's load error: onboarding ([first], the app
 *   config's) is finished without preferences, kept in the onboarding state ([second]) and its
 *   preferences, as finishing onboarding does;
 * - 5: a link click on the onboarding screen (its title and link), opened as the tiles' link
 *   clicks are, through the navigator ([first]) with the components' colours ([second]);
 * - 16: the live player's close with the position it reached: the position is kept in the
 *   state ([first]) and the navigator ([second]) goes back from the player.
 */
class DispatchingAction(
    val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit, (Any?) -> Unit, (String, Component.Link) -> Unit {

    /** Kind 4. */
    override fun invoke() {
        when (kind) {
            4 -> {
                val holder = second as LoginStateHolder
                holder.sharedPreferences.edit().putBoolean("OnboardingPreferencesKey", true).apply()
                holder.onboardingComplete.value = true
            }
            else -> throw IllegalStateException("DispatchingAction kind $kind takes arguments")
        }
    }

    /** Kind 16: [position] is the player's position in milliseconds. */
    override fun invoke(position: Any?) {
        when (kind) {
            16 -> {
                (first as MutableLongState).longValue = position as Long
                (second as AnalyticsTracker).setCloseAction {}
            }
            else -> throw IllegalStateException("DispatchingAction kind $kind takes no position")
        }
    }

    /** Kind 5: opens [link] titled [title]. */
    override fun invoke(title: String, link: Component.Link) {
        when (kind) {
            5 -> NavigationClickHandler.handleClick(title, link, first as AnalyticsTracker, second as ColorScheme?, null, null)
            else -> throw IllegalStateException("DispatchingAction kind $kind takes no link")
        }
    }
}
