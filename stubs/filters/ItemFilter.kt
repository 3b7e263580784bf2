// Stand-in for a Firebase Measurement item predicate (scrambled, not served on Maven), which
// app/core/FlagReader.kt implements: whether an item passes.
package filters

interface ItemFilter {
    fun test(o: Any?): Boolean
}
