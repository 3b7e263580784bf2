/*
 * Calls Compose's rememberSaveable from code that holds a Composer, by invoking a composable
 * lambda as a plain function.
 */
package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

/** rememberSaveable with an explicit composer: the value [init] makes, kept across recreation by [saver]. */
object Saveables {
    @Suppress("UNUSED_PARAMETER")
    fun <T : Any> rememberSaveable(
        inputs: Array<Any?>,
        saver: Saver<T, out Any>,
        key: String?,
        init: () -> T,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): T {
        val remembered: @Composable () -> T = { rememberSaveable(*inputs, saver = saver, key = key, init = init) }
        // The lambda runs as a function of the composer and a change mask; 0 reports nothing as
        // changed, and changed and defaults are unused.
        @Suppress("UNCHECKED_CAST")
        return (remembered as (Composer, Int) -> T).invoke(composer, 0)
    }
}
