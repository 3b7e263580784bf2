package button

import androidx.compose.ui.graphics.Color

/** What app.util.AppUtils.ProgressButton shows. */
open class ProgressButtonState(
    val text: String,
    val enabled: Boolean,
    val backgroundColor: Color,
    val textColor: Color,
)

/** The button while its action runs: a progress indicator before the text. */
class ProgressButtonLoadingState(
    text: String,
    enabled: Boolean,
    backgroundColor: Color,
    textColor: Color,
) : ProgressButtonState(text, enabled, backgroundColor, textColor)
