package itemkeys

/** The key of an item in a lazy list, by the list's [kind]: the kind and the item's identity, so equal-looking items stay apart. */
class ItemKeys(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = "$kind:${System.identityHashCode(item)}"
}
