/*
 * Draws a fixed "Connecting" label in the PIN theme's text colour and title size.
 */
package pin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import theme.PinTheme
import theme.PinTypography

/** Title of the PIN pairing screen while the device connects. */
@Composable
fun PinConnectingHeader() {
    // Only the title style's font size is used, its number rebuilt as sp; the test tag lets UI
    // tests find the text.
    Text(
        text = "Connecting",
        color = PinTheme.textColor,
        fontSize = PinTypography.title.fontSize.value.sp,
        modifier = Modifier.testTag("pinConnectingHeader"),
    )
}
