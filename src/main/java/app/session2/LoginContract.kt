package app.session2

import actions.Action
import actions.AddAction
import actions.ButtonAction
import actions.SystemAction
import analytics.Analytics
import app.auth.AuthSession
import app.navigation4.ModalContent
import app.navigation6.AnalyticsTracker
import com.sky.sport.group.destinations.domain.LoginDestinationUseCase
import com.sky.sport.group.destinations.domain.LoginDestinations
import links.authOrigin

/**
 * The sign-in contract of the preferences and onboarding pages: a login starts on the login page
 * (LoginDestination, as the menu's sign-in does) from the page the prompt was on; logout clears the
 * login session's tokens; a footer choice goes to the shell (a button's modal to its modal sheet,
 * kept as the session, a link to its route). Events received wait until sent.
 */
class LoginContract(private val authSession: AuthSession, private val navigator: AnalyticsTracker) : SessionListener {
    private var modalContent: ModalContent? = null
    private val pending = mutableListOf<Analytics>()

    override fun onMessageReceived(event: Analytics?, complete: Function0<*>?) {
        event?.let { pending += it }
        complete?.invoke()
    }

    override fun onMessageSent(event: Analytics?, complete: Function0<*>?) {
        event?.let { pending -= it }
        complete?.invoke()
    }

    override fun clear() {
        pending.clear()
        modalContent = null
    }

    /** True when every event given is one still waiting to be sent. */
    override fun validate(events: MutableList<Any?>?): Boolean = events.orEmpty().all { it in pending }

    override fun getSession(): ModalContent? = modalContent

    override fun setSession(modalContent: ModalContent?) {
        this.modalContent = modalContent
    }

    override fun onLogout() {
        authSession.clearTokens()
        clear()
    }

    override fun startLogin(analytics: Analytics, navigate: Function1<in LoginDestinations, Unit>) {
        navigate(LoginDestinationUseCase(authOrigin(analytics, authSession)))
    }

    override fun onItemSelected(item: Action) {
        when (item) {
            is ButtonAction -> {
                setSession(item.action.content)
                navigator.onEvent(item.action.content)
            }
            is SystemAction -> navigator.navigateToRoute(item.action.url)
            is AddAction -> navigator.navigateToRoute(item.action.url)
        }
    }
}
