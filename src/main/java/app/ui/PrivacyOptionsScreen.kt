package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sourcepoint.cmplibrary.exception.CampaignType
import consent.ConsentManager
import org.koin.compose.koinInject

/**
 * The data-preference (privacy options) screen: on entry it has the consent library open its
 * privacy manager, whose view the library shows; before the library is set up nothing opens.
 */
@Composable
fun PrivacyOptionsScreen(
    innerPadding: PaddingValues,
    modifier: Modifier?,
    consentManager: ConsentManager = koinInject(),
) {
    LaunchedEffect(consentManager) {
        consentManager.spConsentLib?.loadPrivacyManager(consentManager.privacyManagerId, CampaignType.GDPR)
    }
    Box((modifier ?: Modifier).padding(innerPadding).fillMaxSize().testTag("PrivacyOptionsScreen"))
}
