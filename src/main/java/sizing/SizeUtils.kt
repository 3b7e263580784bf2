@file:JvmName("SizeUtils")

package sizing

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * A block of text lines: [title] (bold when [emphasised]) over [subtitle] and the three further
 * lines; empty lines are left out.
 */
@Composable
fun render(title: String, subtitle: String, emphasised: Boolean, modifier: Modifier, first: String, second: String, third: String) {
    Column(modifier) {
        if (title.isNotEmpty()) Text(title, fontWeight = if (emphasised) FontWeight.Bold else FontWeight.Normal)
        listOf(subtitle, first, second, third).filter { it.isNotEmpty() }.forEach { Text(it) }
    }
}
