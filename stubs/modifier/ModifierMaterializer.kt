// Stand-in for compose-ui's Composer.materialize under the name decompiled app/util2/AppHelpers.kt calls.
package modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object ModifierMaterializer {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
