package preference

/**
 * Gives the value of the `Prefer` request header; an empty string means none.
 */
fun interface PreferProvider {
    operator fun invoke(): String
}
