package licenseui

import androidx.compose.ui.text.TextStyle

/** The text style a licence row's body is shown in. */
data class LicenseStyle(val bodyStyle: TextStyle)
