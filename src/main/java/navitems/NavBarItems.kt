@file:JvmName("NavBarItems")

package navitems

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.style.parseColor

/**
 * A bottom-nav item's label (app/ui/content/TextLambda): the item's text in the theme's active
 * colour while the item is selected, else in its inactive colour. A colour that does not parse
 * leaves the inherited one.
 */
@Composable
fun ItemLabel(label: String, activeColor: String, inactiveColor: String, selected: Boolean) {
    Text(text = label, color = parseColor(if (selected) activeColor else inactiveColor))
}
