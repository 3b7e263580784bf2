// Stand-in for a kotlin collections helper (as decompiled app/util2/AppHelpers.kt calls it): a one-element list.
package lists

object ListFactory {
    fun <T> singleton(element: T): List<T> = java.util.Collections.singletonList(element)
}
