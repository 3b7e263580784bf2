package app.survey2

import navigation.RouteKeys as Destinations
import app.preferences.PreferencesHolder as PreferencesStore
import app.surveymodel.SurveyAnswer
import com.sky.sport.group.destinations.domain.LoginDestination
import com.sky.sport.group.destinations.domain.SignUpDestination
import app.navigation6.AnalyticsTracker
import navigation.rules.blocksSurvey
import navigation.rules.suppressesSurvey
import app.auth.AuthSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class LoginStateProvider(val session: AnalyticsTracker, val preferences: PreferencesStore, val login: AuthSession) {
    /**
     * Whether the user is logged in, as the login session's stored tokens say: the current value
     * first, then each change; the survey's last stage waits for true.
     */
    val updates: Flow<Boolean> get() = login.isLoggedIn().distinctUntilChanged()

    companion object {
        // The survey may only show when nothing blocks it, the login or sign-up screen is not open and the flag is set.
        internal fun computeLoginState(provider: LoginStateProvider, key: String, isLoggedIn: Boolean): SurveyAnswer {
            val session = provider.session
            // i is 0 only when neither rule blocks and the route differs from the excluded
            // destination.
            val i = if (!session.blocksSurvey() && !session.suppressesSurvey() && session.currentRoute != (Destinations.start.value)) 0 else 1
            val route = session.currentRoute
            // The route is matched against the class's simple name as a case-sensitive substring;
            // a null route never counts as a match.
            val onLogin = route != null && route.contains(LoginDestination::class.simpleName ?: "", false)
            // Only checked when the route is not a login route.
            val onSignUp = !onLogin && session.currentRoute.let { it != null && it.contains(SignUpDestination::class.simpleName ?: "", false) }
            return SurveyAnswer(key, i == 0 && !onLogin && !onSignUp && isLoggedIn);
        }
    }
}
