package app.preferences.rail

/**
 * The content type of a lazy row's item at an index, by [kind]. Kind 1 (the chip rows) types each
 * item by its class, so items of one class reuse each other's compositions.
 */
class RowItemKeyProvider(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = when (kind) {
        1 -> items[index]?.javaClass
        else -> throw IllegalArgumentException("No row item type of kind $kind")
    }
}
