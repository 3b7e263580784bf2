package collections

/** The list of an array's items, in their order (what the definition bodies build their header and interceptor lists with). */
object ListExtensions {
    fun <T> listOfItems(items: Array<T>): List<T> = items.toList()
}
