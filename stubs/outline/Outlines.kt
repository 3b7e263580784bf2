// Stand-in for two compose/kotlin helpers under the name decompiled app/util2/AppHelpers.kt calls: the node's composite-key-hash write and string concatenation.
package outline

import androidx.compose.runtime.Composer

object Outlines {
    @Suppress("UNUSED_PARAMETER")
    fun applyCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: (Any?, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    fun concat(prefix: String, value: Any?): String = prefix + value
}
