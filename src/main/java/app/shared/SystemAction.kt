package app.shared

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.transition.TransitionPhase
import com.sky.sport.common.domain.screen.FloatingButton

/** The web screen's floating button: its title opens the target page, the cross dismisses it. */
object SystemAction {
    /** While a page change is under way ([TransitionPhase.Start]) the button is not clickable. */
    @Composable
    fun render(
        button: FloatingButton,
        modifier: Modifier,
        phase: TransitionPhase,
        onClick: () -> Unit,
        onDismiss: () -> Unit
    ) {
        Row(modifier = modifier.testTag("FloatingButton")) {
            Button(onClick = onClick, enabled = phase == TransitionPhase.Finish) { Text(button.title) }
            IconButton(onClick = onDismiss, modifier = Modifier.testTag("FloatingButtonDismiss")) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
