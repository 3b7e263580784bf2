/*
 * Draws a session banner as one full-width clickable column of up to three lines, tagged for tests
 * by its scope.
 */
package app.session.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.session.SessionScope

/** The banner of a session's phase: its text, an optional subtitle and action label; a click runs [onClick]. */
@Composable
fun SessionBanner(
    scope: SessionScope,
    text: String,
    subtitle: String?,
    actionLabel: String?,
    onClick: () -> Unit,
) {
    // The modifier order puts clickable before padding, so the 16 dp padding is inside the touch
    // area. The tag for a scope named "home" would be "SessionBanner-home".
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("SessionBanner-" + scope.name)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Text(text)
        // A null subtitle or label adds no line. An empty string still adds an empty Text.
        subtitle?.let { Text(it) }
        actionLabel?.let { Text(it) }
    }
}
