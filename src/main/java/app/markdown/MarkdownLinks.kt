package app.markdown

object MarkdownLinks {
    /** A markdown link, `[text](url)`: group 1 is the text, group 2 the URL. */
    val LINK_REGEX = Regex("""\[([^\]]*)]\(([^)\s]*)\)""")
}
