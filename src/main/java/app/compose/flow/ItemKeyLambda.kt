/*
 * Maps a list position to a value chosen by kind; kind 6 takes a builder instead of a position.
 */
package app.compose.flow

import app.compose.SectionData
import com.sky.sport.common.domain.screen.Component

class ItemKeyLambda(private val kind: Int, private val items: List<*>) : (Any?) -> Any? {
    override fun invoke(i: Any?): Any? = when (kind) {
        2, 5 -> kotlin.jvm.internal.F_2.a((items[(i as Number).toInt()] as Component).javaClass).f()
        4    -> kotlin.jvm.internal.F_2.a((items[(i as Number).toInt()] as SectionData).javaClass).f()
        // Kind 6 casts the argument to a builder and passes every entry to go.e_2.l with it, in
        // list order, then returns Unit.
        6    -> {
            val builder = i as go.l
            for (entry in items) {
                go.e_2.l(builder, entry as go.m)
            }
            Unit
        }
        else -> {
            items[(i as Number).toInt()]
            null
        }
    }
}
