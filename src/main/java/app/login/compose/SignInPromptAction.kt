/*
 * Handles a tap on the sign-in prompt text. A tap at or after the first annotated span, or any tap
 * when content is true, hides the login selection and tracks a login event. For users who are not
 * following, it also tracks link analytics. It then starts the login flow, navigates to the route
 * that flow supplies, and records TEXT_SIGN_IN as the prompt type.
 */
package app.login.compose

import androidx.compose.ui.text.AnnotatedString
import app.tracking.events.AnalyticsContract
import analytics.Analytics
import app.session2.SessionListener
import app.preferences.model.LoginPromptType
import app.preferences.ui.PreferencesViewModel2
import com.sky.sport.group.destinations.domain.LoginDestinations

class SignInPromptAction(
    private val text: AnnotatedString,
    private val content: Boolean,
    private val viewModel: PreferencesViewModel2,
    private val hideLoginSelection: () -> Unit,
    private val analyticsContract: AnalyticsContract,
    private val loginAnalytics: Analytics,
    private val loginContract: SessionListener,
    private val isFollowing: Boolean,
    private val screenAnalytics: Analytics,
    private val onNavigateToAuthScreen: (LoginDestinations) -> Unit,
) : (Int) -> Unit {
    override fun invoke(clickedOffset: Int) {
        // Collects every string annotation across the whole text; first() below throws
        // NoSuchElementException if there are none.
        val list: List<AnnotatedString.Range<String>> = text.text.length.let {
            text.getStringAnnotations(
                0,
                it
            )
        }
        // Reacts only to taps from the start of the first annotated span onwards
        val offset = list.first().start
        // Example: if the first span starts at 20, a tap at offset 25 proceeds, while a tap at 10
        // is ignored unless content is true.
        if (offset <= clickedOffset || content) {
            hideLoginSelection.invoke()
            analyticsContract.trackEvent("login", loginAnalytics)
            if (!isFollowing) {
                val linkText = "|click|Already followed your favourites? Sign In|${screenAnalytics.page.pageName}"
                var navAnalytics = screenAnalytics
                // An existing link name is kept; only an empty one is replaced, in a copy, so
                // screenAnalytics itself stays unchanged.
                if (screenAnalytics.page.linkName.isEmpty()) {
                    navAnalytics = screenAnalytics.copy(page = screenAnalytics.page.copy(linkName = linkText))
                }
                analyticsContract.trackAction(linkText, navAnalytics)
                analyticsContract.trackLinkClick(linkText, navAnalytics)
            }
            // The route passed back by the login flow is forwarded to onNavigateToAuthScreen.
            loginContract.startLogin(loginAnalytics) { route -> onNavigateToAuthScreen(route) }
            viewModel.setSignInState(LoginPromptType.TEXT_SIGN_IN)
        }
    }

}
