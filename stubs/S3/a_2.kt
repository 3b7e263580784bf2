// Stand-in for a lazy-list key factory of the app under a scrambled name whose body no file shows: the key of the item at an index.
package S3

class a_2(val kind: Int, val keys: (Any?) -> Any, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keys(items[index])
}
