// Stand-in for Guava's private Ints.IntArrayAsList (library internals under the scrambled name kb.a_2): a list view of array a from index b (inclusive) to c (exclusive).
package kb

class a_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val a: IntArray) : AbstractList<Int>(), java.util.RandomAccess {
    override val size: Int get() = c - b
    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index: $index, Size: $size")
        return a[b + index]
    }
}
