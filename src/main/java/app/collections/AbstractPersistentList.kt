/*
 * Gives a persistent list its read-only membership, iteration and sub-list behaviour by routing
 * everything through the subclass's indexOf and listIterator(index), so a subclass only has to
 * supply indexing and positioned iteration.
 */
package app.collections

import base.BaseList
import lists.LayoutHelpers
import lists.PathSequence

abstract class AbstractPersistentList : BaseList(), PathSequence, Collection<Any?> {

    final override fun contains(element: Any?): Boolean {
        return indexOf(element) != -1
    }

    final override fun containsAll(elements: Collection<Any?>): Boolean {
        // An empty collection counts as contained in any list, including an empty one.
        if (elements.isEmpty())
            return true
        for (e in elements) {
            if (!contains(e)) return false
        }
        return true
    }

    final override fun iterator(): Iterator<Any?> {
        return listIterator()
    }

    final override fun listIterator(): ListIterator<Any?> {
        return listIterator(0)
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        return LayoutHelpers.subList(this, fromIndex, toIndex)
    }
}
