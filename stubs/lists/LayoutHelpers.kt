// Stand-in for kotlinx.collections.immutable's internal sub-list view.
package lists

object LayoutHelpers {
    /** A view of [list] from [fromIndex] (inclusive) to [toIndex] (exclusive). */
    fun subList(list: List<Any?>, fromIndex: Int, toIndex: Int): List<Any?> {
        if (fromIndex < 0 || toIndex > list.size || fromIndex > toIndex) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${list.size}")
        }
        return object : AbstractList<Any?>() {
            override val size: Int get() = toIndex - fromIndex
            override fun get(index: Int): Any? {
                checks.Checks.checkElementIndex(index, size)
                return list[fromIndex + index]
            }
        }
    }
}
