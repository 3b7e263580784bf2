package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import typography.TextSizeToken

/** Colours of the PIN pairing screens. */
object PinTheme {
    val backgroundColor = Color(0xFF000F2C)
    val textColor = Color.White
}

/** Spacing of the PIN pairing screens. */
object PinDimensions {
    class Sizes(val small: Dp, val medium: Dp, val large: Dp)

    val padding = Sizes(small = 4.dp, medium = 8.dp, large = 24.dp)
    val spacing = Sizes(small = 8.dp, medium = 16.dp, large = 32.dp)
}

/** Text sizes of the PIN pairing screens. */
object PinTypography {
    class Style(val fontSize: TextSizeToken)

    val title = Style(TextSizeToken(22f))
    val button = Style(TextSizeToken(16f))
}
