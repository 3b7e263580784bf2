package app.util

/** Throws IllegalArgumentException with [template] filled with [value] when [condition] is false. */
fun checkArgument(template: String, value: Long, condition: Boolean) {
    if (!condition) throw IllegalArgumentException(template.format(value))
}
