// Stand-in: a Compose semantics helper under its scrambled name, called by app/di/ModuleBlock(27)'s merged semantics lambda; which property the library's one sets is not known, so it sets none.
package P0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object v_2 {
    fun a(receiver: SemanticsPropertyReceiver) {}
}
