package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.navigation4.Action
import runtime.invokeComposable

/** A modal's action button: the action's text; a tap runs [onClick]. */
@Composable
fun ModalButton(action: Action, onClick: () -> Unit, modifier: Modifier) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth().testTag("modalButton")) { Text(action.text) }
}

/** ModalButton under the name app.util2.AppHelpers.ModalDialog calls with its composer. */
object ModalButtonView {
    @Suppress("UNUSED_PARAMETER")
    fun render(action: Action, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
        composer.invokeComposable { ModalButton(action, onClick, modifier) }
    }
}
