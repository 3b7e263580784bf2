package lambdas

/** Content type of a lazy list item at an index, selected by kind; kind 4 uses the item's class name. */
class ContentTypeLambda(val kind: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.javaClass?.name
}
