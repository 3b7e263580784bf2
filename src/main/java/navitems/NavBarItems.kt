@file:JvmName("NavBarItems")

package navitems

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.style.parseColor
import com.sky.sport.icons.SkyIcon

/**
 * A bottom-nav item's label (app/ui/content/TextLambda): the item's text in the theme's active
 * colour while the item is selected, else in its inactive colour. A colour that does not parse
 * leaves the inherited one.
 */
@Composable
fun ItemLabel(label: String, activeColor: String, inactiveColor: String, selected: Boolean) {
    Text(text = label, color = parseColor(if (selected) activeColor else inactiveColor))
}

/**
 * A bottom-nav item's icon (app/ui/content/SwitchingLambda, branch 0): the drawable of the icon the
 * config names, its selected variant while the item is selected, tinted by the nav bar's content
 * colour. A name SkyIcon does not know draws nothing; the item's label describes it.
 */
@Composable
fun ItemIcon(icon: String, selected: Boolean) {
    SkyIcon.fromName(icon)?.let { Icon(painterResource(it.drawable(selected)), contentDescription = null) }
}
