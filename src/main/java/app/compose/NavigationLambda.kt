/*
 * Packs four untyped slots and an integer kind into a one-argument function used by Compose and
 * navigation code. invoke casts the slots for the chosen kind and either returns a value or runs
 * side effects. Kind 0 returns a KoinScopeObserver and kind 1 returns the screen-tracking result.
 * Kinds 2 and 3 run callbacks around optional analytics tracking. Kinds 4 and above register a
 * composable destination on the NavGraphBuilder passed as the argument.
 */
package app.compose

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sky.sport.group.destinations.domain.WebLinkDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import app.ui.bindings.LoginNavigatorHost
import app.ui.bindings.RedirectDomainCheck
import navigation.NavRoute
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import register.RegisterScreenState
import register.RegisterViewModel
import registration.reportRegisterEvent
import app.tracking.events.AnalyticsContract
import app.tracking.events.AnalyticsViewModel
import app.navigation6.AnalyticsTracker
import signin.GoogleSignInManager
import tracking.AnalyticsData

class NavigationLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
): (Any?) -> Any? {

    /**
     * Moves onEvent into the fourth slot, so callers can list the callback first while branches
     * still read it from fourth.
     */
    constructor(onEvent: () -> Unit, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(first, second, third, onEvent, kind)

    /**
     * onClose goes to the third slot and onHandled to the fourth, so kind 3 calls onHandled first
     * and onClose after it.
     */
    constructor(
        state: RegisterScreenState,
        analyticsViewModel: AnalyticsViewModel,
        onHandled: () -> Unit,
        onClose: () -> Unit
    ) : this(state, analyticsViewModel, onClose, onHandled, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument is ignored. The returned observer lets a disposable effect close
                // the scope later.
                val scopeId = first as String
                val scope = second as Scope
                val qualifier = third as Qualifier
                val onClose = fourth as (() -> Unit)?
                return KoinScopeObserver(scopeId, scope, qualifier, onClose)
            }
            1 -> {
                p1 as Boolean

                val analyticsViewModel = fourth as AnalyticsViewModel
                val registerViewModel = third as RegisterViewModel
                (first as CoroutineScope).launch {
                    registerViewModel.submit(analyticsViewModel)
                }

                // This runs right after submit is launched, so the screen is tracked and its
                // result returned without waiting for submit to finish.
                val tracker = second as AnalyticsTracker
                return tracker.trackScreen()
            }
            2 -> {
                val analytics = p1 as AnalyticsData?
                val onLoginSuccess = fourth as () -> Unit
                val googleSignInManager = first as GoogleSignInManager
                val onServicesUpdated = third as () -> Unit

                // onLoginSuccess always runs first and onServicesUpdated always last. The dismiss
                // event is tracked between them only when there is a session, analytics is
                // non-null and validate accepts the session's actions.
                onLoginSuccess()

                val session = googleSignInManager.getSession()
                if (session != null && analytics != null &&
                    googleSignInManager.validate(session.actions)) {
                    (second as AnalyticsContract).track("dismiss", analytics)
                }

                onServicesUpdated()
            }
            3 -> {
                val analyticsRegistrationRouter = p1 as AnalyticsData?
                reportRegisterEvent(
                    analyticsRegistrationRouter,
                    first as RegisterScreenState,
                    second as AnalyticsViewModel
                )
                val onSuccess = fourth as () -> Unit
                onSuccess()
                val onError = third as () -> Unit
                onError()
            }

            4 -> {
                val graphBuilder = p1 as NavGraphBuilder
                // Registers the redirect destination under a string route. Kind 4 and the else
                // branch each add one destination per call.
                val route = NavRoute.redirect.route as String
                val redirectDomainCheck = first as RedirectDomainCheck
                val tracker = second as AnalyticsTracker
                val errorLogger = third as ErrorLogger?
                val onBack = fourth as () -> Unit
                graphBuilder.composable(route) {
                    AuthorizationRedirect(
                        onBack,
                        redirectDomainCheck,
                        tracker,
                        errorLogger
                    )
                }
            }

            else -> {
                val graphBuilder = p1 as NavGraphBuilder
                val redirectDomainCheck = first as RedirectDomainCheck
                val loginNavigatorHost = second as LoginNavigatorHost
                val padding = third as D.t0_2
                val onBack = fourth as () -> Unit
                // Any kind outside 0 to 4 registers the type-safe WebLinkDestination screen and
                // passes the third slot on as its padding argument.
                graphBuilder.composable<WebLinkDestination> {
                    WebLinkScreen(
                        onBack,
                        redirectDomainCheck,
                        loginNavigatorHost,
                        padding
                    )
                }
            }
        }
        // Kinds 2 to 4 and the else branch all return Unit.
        return Unit
    }
}
