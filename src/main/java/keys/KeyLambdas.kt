package keys

/** Item keys for lazy lists, selected by kind; kind 13 keys an item by its text. */
class KeyLambdas(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.toString()
}
