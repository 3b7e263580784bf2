package app.effects

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sky.sport.common.data.TimeProvider
import com.sky.sport.common.domain.screen.Component.TallaLor.TennisMatch.TennisState
import com.sky.sport.common.domain.screen.UiModels
import com.sky.sport.common.utils.LocalMatchTime
import app.matchstart.StartTime

/**
 * The semantics of a match tile, merged into one node: the match's audio description, or else
 * "players versus players" and, before the start, the local start time. [kind] is the tile kind
 * the tile passes (7: the tennis match).
 */
class ListenerAction(val kind: Int, private val match: UiModels.TennisMatch, private val timeProvider: TimeProvider) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = match.audioDescription ?: buildString {
            append(match.opponent1.players.joinToString(" and "))
            append(" versus ")
            append(match.opponent2.players.joinToString(" and "))
            if (match.status == TennisState.Pre) {
                append(", ")
                append(LocalMatchTime(timeProvider).getLocalMatchTime(match.start, StartTime.TO_BE_DECIDED))
            }
        }
    }
}
