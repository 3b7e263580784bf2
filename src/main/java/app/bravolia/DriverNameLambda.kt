/*
 * Shows a single line of bold label text in the given packed color, cut with an ellipsis when it
 * does not fit.
 */
package app.bravolia

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.sky.sport.common.domain.screen.Component
import theming.LocalAppTheme

// Draws a driver's name, tagged with the driver's name for tests.
class DriverNameLambda(
    @JvmField val driver: Component.TallaLor.Driver,
    @JvmField val color: Long,
) {

    @Composable
    operator fun invoke(name: String) {
        run {
            // The tag comes from driver.name, not from the name argument, so the tag and the shown
            // text can differ when a caller passes other text.
            val nameModifier = Modifier.testTag(driver.name)
            val style = LocalAppTheme.current.typography.label.copy(fontWeight = FontWeight.Bold)
            Text(
                name, nameModifier, Color(color), overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = style,
            )
        }
    }
}
