// Stand-in for kotlinx.collections.immutable's internal index checks.
package checks

object Checks {
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}
