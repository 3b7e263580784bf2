package app.theme2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Empty space between laid-out items. */
object Spacers {
    /** A gap as wide and high as the [modifier] makes it (its padding). */
    @Composable
    fun Gap(modifier: Modifier) {
        Spacer(modifier)
    }
}
