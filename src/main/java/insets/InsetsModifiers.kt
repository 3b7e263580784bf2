package insets

import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Modifier
import dimens.InsetSides

/** Window-inset padding of a view: the keyboard's (ime) inset, when the bottom is among the padded sides. */
object InsetsModifiers {
    fun insetsPadding(modifier: Modifier, sides: InsetSides): Modifier =
        if (sides.vertical and 2 != 0) modifier.imePadding() else modifier
}
