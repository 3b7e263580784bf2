// Stand-in for a Brightcove Player SDK hook interface (scrambled, not served on Maven), which
// app/core/FlagReader.kt implements: the tag it is registered under.
package hooks

interface Hook {
    fun getTag(): String?
}
