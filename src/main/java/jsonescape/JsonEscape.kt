package jsonescape

/** JSON string quoting (kotlinx's internal printQuoted, as app/setup/LambdaDispatcher(4) writes an object member's key). */
object JsonEscape {
    /** Appends [value] to [builder] in double quotes, with quotes, backslashes and control characters escaped. */
    fun appendQuoted(value: String, builder: StringBuilder) {
        builder.append('"')
        for (c in value) {
            when (c) {
                '"' -> builder.append("\\\"")
                '\\' -> builder.append("\\\\")
                '\n' -> builder.append("\\n")
                '\r' -> builder.append("\\r")
                '\t' -> builder.append("\\t")
                '\b' -> builder.append("\\b")
                '\u000C' -> builder.append("\\f")
                else -> if (c < ' ') builder.append("\\u").append(String.format("%04x", c.code)) else builder.append(c)
            }
        }
        builder.append('"')
    }
}
