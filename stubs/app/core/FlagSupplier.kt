// Stand-in for Firebase Measurement's flag supplier interface (scrambled, not served on Maven), which
// app/core/FlagReader.kt implements: the value of the flag it reads.
package app.core

interface FlagSupplier {
    fun getValue(): Any?
}
