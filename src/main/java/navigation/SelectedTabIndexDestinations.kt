/*
 * A plain value pairing a maximum depth with a list of selected indexes typed as Any. Equality and
 * hashing cover both, and the list compares element by element, so its order matters.
 */
package navigation

class SelectedTabIndexDestinations(
    val maxDepth: Int,
    val selectedIndexes: List<Any>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedTabIndexDestinations) return false

        if (maxDepth != other.maxDepth) return false
        if (selectedIndexes != other.selectedIndexes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxDepth.hashCode()
        result = 31 * result + selectedIndexes.hashCode()
        return result
    }

    override fun toString(): String = "SelectedTabIndexDestinations(maxDepth=$maxDepth, selectedIndexes=$selectedIndexes)"
}
