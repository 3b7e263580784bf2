package app.navigation3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation4.ModalContent

/** The content scope of the app's modal bottom sheet: the sheet's column. */
interface ModalDialogScope : ColumnScope

/**
 * The modal's layout in the sheet: its title, body and a button per action, raised by [elevation].
 * A button's tap goes through the modal's action router ([BackNavigationAction]) to one of the four
 * handlers, in the order it takes them (sign-in, sign-out, sign-up, any other action), with the
 * button's text.
 */
@Composable
fun ModalDialogScope.onModalShow(
    content: ModalContent,
    onSignIn: (String) -> Any?,
    onSignOut: (String) -> Any?,
    onSignUp: (String) -> Any?,
    onOther: (String) -> Any?,
    elevation: Dp,
) {
    Surface(Modifier.fillMaxWidth(), shadowElevation = elevation) {
        androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) {
            Text(content.title.text, fontWeight = FontWeight.Bold)
            Text(content.body.text, modifier = Modifier.padding(vertical = 8.dp))
            content.actions.filterNotNull().forEach { action ->
                Button(
                    onClick = {
                        BackNavigationAction(
                            action,
                            { _: Any? -> onSignIn(action.text) },
                            { _: Any? -> onSignOut(action.text) },
                            { _: Any? -> onSignUp(action.text) },
                            { _: Any? -> onOther(action.text) },
                            0,
                        ).invoke()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(action.text) }
            }
        }
    }
}
