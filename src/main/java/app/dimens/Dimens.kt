package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The space a full-screen page leaves for the shell's top and bottom bars. */
data class Dimens(val top: Dp = 0.dp, val bottom: Dp = 0.dp)
