package app.util

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.screen.grid.FixedSpanProvider
import app.screen.grid.TileSpanProvider
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.screen.domain.Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as nullableSerializer

/** Serializer helpers the hand-written serializers call: the served kotlinx builtins under one name. */
object BuiltinSerializers {
    /** [serializer] wrapped to accept an explicit null. */
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullableSerializer

    /**
     * The span of each of [screen]'s components in a grid of [spanCount] columns: the cells its
     * tile span gives, for every component; without one, adverts and full-width components take
     * the whole row, the others one cell.
     */
    fun gridSpan(screen: Screen, spanCount: Int): LazyGridItemSpanScope.(Int, Component) -> GridItemSpan {
        val spans = screen.tileSpan?.span?.toIntOrNull()?.let(::FixedSpanProvider) ?: TileSpanProvider(spanCount, 1)
        return { index, component -> spans(this, index, component) as GridItemSpan }
    }

    /** The 5-bit slot of [index] at trie level [shift] of a persistent vector. */
    fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1f
}
