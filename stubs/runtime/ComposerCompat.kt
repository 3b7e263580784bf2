// Stand-in for compose-runtime's explicit-composer API under the names decompiled app/util2/AppHelpers.kt calls it by (runtime.Composer and the composer members in decompiled form, ComposerConstants, Updater), over the real androidx.compose.runtime.Composer.
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias Composer = androidx.compose.runtime.Composer

fun Composer.isSkipping(): Boolean = skipping

fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.changedFloat(value: Float): Boolean = changed(value)

/** Closes the innermost group: a node (startReusableNode) or a replace group. */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** The restart block of a closed restart group: a (Composer, Int) function. */
var ScopeUpdateScope.block: Any
    get() = throw UnsupportedOperationException("write-only")
    set(value) {
        @Suppress("UNCHECKED_CAST")
        updateScope(value as (Composer, Int) -> Unit)
    }

/** Runs a composable in this composer (a composable lambda is a (Composer, Int) function). */
fun Composer.invokeComposable(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(this, 0)
}

object ComposerConstants {
    /** The marker rememberedValue gives for an empty slot. */
    val empty: Any get() = Composer.Empty
}

object Updater {
    /** Writes value to the current node through setter when inserting or when it changed. */
    fun <N, V> set(setter: N.(V) -> Unit, composer: Composer, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }
}
