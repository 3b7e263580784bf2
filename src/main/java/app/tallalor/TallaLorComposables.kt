package app.tallalor

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.bravolia.EventLogoRenderer
import app.bravolia.LogoItems
import app.theme.LocalAppTheme

/** Pieces shared by the event tiles. */
object TallaLorComposables {
    /**
     * The line under a match: its channels' logos, then [text] in [color]. Nothing is drawn when
     * there is neither.
     */
    @Composable
    fun AdditionalInfo(text: String?, logos: LogoItems, color: Color, modifier: Modifier) {
        if (text.isNullOrEmpty() && logos.logos.isEmpty()) return
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            logos.logos.forEach { EventLogoRenderer(it) }
            if (!text.isNullOrEmpty()) Text(text, color = color, style = LocalAppTheme.current.typography.label)
        }
    }

    /** A match's additional text (a line under its teams) in the label style. */
    @JvmStatic
    @Composable
    fun additionalText(text: String) {
        Text(text, color = LocalAppTheme.current.colors.textPrimary, style = LocalAppTheme.current.typography.label)
    }
}
