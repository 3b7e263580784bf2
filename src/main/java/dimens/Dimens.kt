package dimens

import androidx.compose.ui.unit.Dp

/** The top and bottom space a destination pads its content by. */
data class Dimens(val top: Dp, val bottom: Dp)
