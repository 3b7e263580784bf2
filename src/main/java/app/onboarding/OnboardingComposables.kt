/*
 * Shows the onboarding page's text centred across the full width, in the app theme's on-dark
 * colour and title typography.
 */
package app.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Pieces of the onboarding page. */
object OnboardingComposables {
    /** The onboarding page's [text], centred across the width in the title style. */
    @JvmStatic
    @Composable
    fun OnboardingText(text: String) {
        // The 16 dp horizontal padding follows fillMaxWidth, so the text is inset from both edges
        // of the full width; the test tag lets UI tests find it.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("onboarding-text"),
            color = LocalAppTheme.current.colors.onDark,
            textAlign = TextAlign.Center,
            style = LocalAppTheme.current.typography.title,
        )
    }
}
