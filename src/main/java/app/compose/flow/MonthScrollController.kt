package app.compose.flow

import androidx.compose.foundation.lazy.LazyListState
import app.url.MonthUrlResolver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The scroll-to-month coroutine RefreshAction launches: brings the month row back to the selected
 * month (loadItemContinuation). completion is the slot a decompiled coroutine body takes; it is
 * always null here.
 */
class MonthScrollController(
    private val listState: LazyListState,
    private val resolver: MonthUrlResolver,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadItemContinuation(listState, resolver, index)
    }
}
