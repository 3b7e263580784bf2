package semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role

/** Compose's semantics property setters as the decompiled lambdas of app/setup/LambdaDispatcher call them (their JVM forms). */
object SemanticsModifiers {
    fun setContentDescription(scope: SemanticsPropertyReceiver, description: String) {
        scope.contentDescription = description
    }

    fun setHeading(scope: SemanticsPropertyReceiver) = scope.heading()

    /** [role] is the Role's value: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList. */
    fun setRole(scope: SemanticsPropertyReceiver, role: Int) {
        scope.role = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)[role]
    }
}
