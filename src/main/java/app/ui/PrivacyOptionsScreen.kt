package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import org.koin.compose.koinInject

/**
 * The data-preference (privacy options) screen: on entry it asks the consent manager for the
 * privacy manager (user requested), whose view the consent library shows inside [innerPadding];
 * before consent is set up nothing opens.
 */
@Composable
fun PrivacyOptionsScreen(
    innerPadding: PaddingValues,
    modifier: Modifier?,
    cmpManager: CmpManager = koinInject(),
) {
    val density = LocalDensity.current
    val direction = LocalLayoutDirection.current
    LaunchedEffect(cmpManager) {
        cmpManager.cmpPrompt(userRequested = true) {
            with(density) {
                ConsentPadding(
                    innerPadding.calculateLeftPadding(direction).roundToPx(), innerPadding.calculateTopPadding().roundToPx(),
                    innerPadding.calculateRightPadding(direction).roundToPx(), innerPadding.calculateBottomPadding().roundToPx(),
                )
            }
        }
    }
    Box((modifier ?: Modifier).padding(innerPadding).fillMaxSize().testTag("PrivacyOptionsScreen"))
}
