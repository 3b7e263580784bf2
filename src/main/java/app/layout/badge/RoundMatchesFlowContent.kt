/*
 * Renders one tile per match in a football or rugby round. Each tile gets its column span, a
 * clickable link modifier and two flags worked out from the match index and the list size. A null
 * match list renders nothing.
 */
package app.layout.badge

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.screen.Component
import modifiers.LinkModifiers

class RoundMatchesFlowContent(
    val round: Component.FootballRugbyRound,
    val columns: Int,
    val scrollState: LazyListState,
) {
    @Composable
    operator fun invoke() {
        run {
            val matches = this.round.matches
            if (matches != null) {
                var index = 0
                for (match in matches) {
                    val current = index
                    index += 1
                    val matchList = this.round.matches
                    val listSize = matchList?.let { it.size }
                    val limit = listSize?.minus(1)
                    val span = this.columns
                    // Requires a span of 2 or less. With span 2, the last match of an odd-sized
                    // list gets false: 3 matches in 2 columns give true, true, false, and a span
                    // of 3 gives false for every match.
                    val shouldArrange = (
                        (listSize == null || current != listSize) &&
                            (span != 2 || limit == null || current != limit || listSize!! % 2 == 0) &&
                            span <= 2
                        )
                    // True for even indices in a two-column layout, so with 3 matches, indices 0
                    // and 2 get true.
                    val shouldCenter = (listSize ?: 0) != 0 && span == 2 && current % 2 == 0
                    // Remembered coroutine scope, created on first composition.
                    val remembered = rememberCoroutineScope()
                    TileRenderer.renderMatchTile(
                        match,
                        span,
                        LinkModifiers.clickableLink(
                            Modifier,
                            match.eventDetailLink,
                            match.audioDescription,
                            remembered,
                            this.scrollState,
                            null,
                            null,
                        ),
                        shouldCenter,
                        shouldArrange,
                    )
                }
            }
        }
    }
}
