// Stand-in for a Brightcove Player SDK capability interface (scrambled, not served on Maven), which
// app/core/FlagReader.kt implements: whether the capability is on.
package output

interface Capability {
    fun isEnabled(): Boolean
}
