package html

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/** Shows [html] as styled text: tags such as <b>, <i>, <br /> and links are rendered, not printed. */
@Composable
fun HtmlText(html: String, modifier: Modifier?, style: TextStyle) {
    val text = remember(html) { AnnotatedString.fromHtml(html) }
    Text(text, modifier ?: Modifier, style = style)
}
