package app.markdown

import analytics.Analytics
import androidx.compose.ui.text.SpanStyle

/** A link of a markdown text: the text shown in place of the markdown, its URL, its style and its click analytics. */
data class MarkdownLink(
    val text: String,
    val url: String,
    val style: SpanStyle,
    val analytics: Analytics? = null,
)
