/*
 * Wraps a fixed measurer and item list as a one-argument function. Whatever kind it was built
 * with, it casts its argument to W_2, hands that and items to measurer.g, and returns Unit.
 */
package app.layout.badge

import G0.W_2
import kotlin.jvm.internal.Lambda
import l1.C_2

/**
 * Extends Lambda with arity 1 and also implements the Kotlin function type, so callers can hold it
 * as a plain (Any?) -> Any. kind is read only to pick a when branch.
 */
class ColumnLayoutLambda(
    val measurer: C_2,
    val items: List<Any>,
    val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Throws if p1 is null or not a W_2. The cast comes before measurer.g, so a bad argument means
     * no call is made at all.
     */
    override fun invoke(p1: Any?): Any {
        // Every branch, 0 through 13 and else, has the same body, so kind 3 and kind 99 make the
        // same call with the same items. Editing one branch alone would make kinds start to behave
        // differently.
        return when (this.kind) {
            0 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            1 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            2 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            3 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            4 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            5 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            6 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            7 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            8 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            9 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            10 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            11 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            12 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            13 -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
            else -> {
                val scope = p1 as W_2
                measurer.g(scope, items)
                Unit
            }
        }
    }
}
