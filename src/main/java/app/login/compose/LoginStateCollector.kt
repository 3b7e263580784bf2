/*
 * As a coroutine block, seeds the login screen state from the onboarding route and reacts to
 * sign-in. The first SearchEditorMaster item and the first Popular item of the route body are
 * stored only while both state fields are still null, and storing a Popular also rebuilds the
 * prompt through UpdatePromptState. When the user is logged in, the sign-in prompt type chooses
 * between the save screen and going home. A page view is tracked on every run.
 */
package app.login.compose

import app.tracking.events.AnalyticsContract
import app.preferences.model.LoginPromptType
import app.preferences.ui.LoginScreenState
import app.preferences.ui.PreferencesViewModel2
import app.screen4.PreferenceScreenType
import app.screen4.OnBoardingScreen
import app.preferences.Popular
import app.preferences.SearchEditorMaster
import kotlinx.coroutines.CoroutineScope

class LoginStateCollector(
    private val viewModel: LoginScreenState,
    private val route: OnBoardingScreen,
    private val loginViewModel: PreferencesViewModel2,
    private val onGoToHome: () -> Unit,
    private val navigator: AnalyticsContract,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sectionDataList = route.content
        // A null body or items list leaves both lookups null, so nothing is stored.
        val searchEditorMaster =
            sectionDataList.body?.items?.firstOrNull() { it !is Popular && it is SearchEditorMaster }
        val popular =
            sectionDataList.body?.items?.firstOrNull() { it is Popular } as? Popular
        // The first received sections are kept; later ones do not replace them
        if (viewModel.searchEditorMaster == null && viewModel.popular == null) {
            if (searchEditorMaster != null) viewModel.searchEditorMaster = searchEditorMaster as SearchEditorMaster
            if (popular != null) {
                viewModel.popular = popular
                UpdatePromptState(viewModel).invoke()
            }
        }
        if (loginViewModel.tracker.isLoggedInNow()) {
            val signInPromptType = loginViewModel.signInState
            // Any other prompt type, or a logged-out user, leaves navigation unchanged.
            if (signInPromptType.value == LoginPromptType.MODAL_SIGN_IN) {
                loginViewModel.selectScreen(PreferenceScreenType.PREFERENCE_SCREEN_SAVE)
            } else if (signInPromptType.value == LoginPromptType.TEXT_SIGN_IN) {
                onGoToHome.invoke()
            }
        }
        navigator.trackPageView(route.analytics)
    }
}
