package welcome

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.Onboarding
import onboarding.OnboardingActions

/**
 * The onboarding destination for the app config's [onboarding] part: "Continue" finishes it
 * through [actions]. Links on its pages open through [onLinkClick] (a link's title and link), the
 * app's tile-link handling; the config's onboarding part holds no pages in this build (see
 * com.sky.sport.config.domain.Onboarding), so none are drawn.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OnboardingContent(
    onboarding: Onboarding?,
    actions: OnboardingActions,
    onLinkClick: (String, Component.Link) -> Unit,
    modifier: Modifier,
) {
    Column(modifier.testTag("OnboardingContent")) {
        TextButton(onClick = actions::onFinished) { Text("Continue") }
    }
}
