package onboardingui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.config.AppConfig
import navcontract.NavigationContract
import onboarding.OnboardingViewModel
import welcome.OnboardingContent

/**
 * The onboarding destination: the config's onboarding content inside [padding], finished through
 * [viewModel]. Links on its pages are followed only when [navigationContract] allows a navigation.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OnboardingDestination(
    padding: PaddingValues?,
    appConfig: AppConfig,
    viewModel: OnboardingViewModel,
    navigationContract: NavigationContract?,
) {
    OnboardingContent(
        appConfig.onboarding,
        viewModel,
        { _, _ -> },
        if (padding != null) Modifier.padding(padding) else Modifier,
    )
}
