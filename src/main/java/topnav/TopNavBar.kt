@file:JvmName("TopNavBar")

package topnav

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import app.navigation4.TopNavItem
import app.ui.style.parseColor
import app.ui.style.parseFontWeight
import com.sky.sport.common.domain.navigation.TopNavTheme

/**
 * One tab of the top-nav bar: the item's text in the active or inactive colour and weight of
 * [theme]'s text, or of [fallbackTheme]'s where [theme] has none. The tab's drawn width (px) goes
 * into [width], for the row's indicator.
 */
@Composable
fun renderItem(item: TopNavItem, theme: TopNavTheme?, selected: Boolean, width: MutableState<Int>, fallbackTheme: TopNavTheme?) {
    val text = theme?.text ?: fallbackTheme?.text
    Text(
        item.text,
        modifier = Modifier.onSizeChanged { width.value = it.width },
        style = TextStyle(
            color = parseColor(if (selected) text?.activeColor else text?.inactiveColor),
            fontWeight = parseFontWeight(if (selected) text?.activeWeight else text?.inactiveWeight),
        ),
    )
}
