// Stand-in for compose-foundation's verticalScroll and rememberScrollState under the names decompiled app/util2/AppHelpers.kt calls with an explicit composer.
package scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ScrollModifiers {
    fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** A scroll state at 0, remembered in the composer's current slot. */
    fun rememberScrollState(composer: Composer): ScrollState {
        composer.startReplaceGroup(-1464256199)
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = ScrollState(0)
            composer.updateRememberedValue(state)
        }
        composer.endReplaceGroup()
        return state as ScrollState
    }
}
