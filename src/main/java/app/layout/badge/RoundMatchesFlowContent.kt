package app.layout.badge

import F.D_2
import androidx.datastore.preferences.protobuf.N_2
import com.sky.sport.common.domain.screen.Component
import modifiers.LinkModifiers

class RoundMatchesFlowContent(
    val round: Component.FootballRugbyRound,
    val columns: Int,
    val scrollState: D_2,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as X.p_2
        val changed = (p3 as Number).toInt()
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.M()
        } else {
            val matches = this.round.matches
            // When round.matches is null, nothing is rendered at all.
            if (matches != null) {
                var index = 0
                for (match in matches) {
                    val current = index
                    index += 1
                    // The list is read again from round on every iteration to size it, rather than
                    // taken from the loop.
                    val matchList = this.round.matches
                    val listSize = matchList?.let { Hm.p_2.N0(it) }
                    val limit = listSize?.minus(1)
                    val span = this.columns
                    // With more than two columns nothing is arranged. With two columns and an odd
                    // count, the last index is excluded: for 5 matches, index 4 equals limit and 5
                    // is odd, so the result is false.
                    val shouldArrange = (
                        (listSize == null || current != listSize) &&
                            (span != 2 || limit == null || current != limit || listSize!! % 2 == 0) &&
                            span <= 2
                        )
                    // This applies only to a non-empty list with two columns. Even indices are
                    // centred: for 5 matches that is 0, 2 and 4.
                    val shouldCenter = (listSize ?: 0) != 0 && span == 2 && current % 2 == 0
                    // Remembered coroutine scope, created on first composition.
                    var remembered = composer.I()
                    if (remembered == X.l.a) {
                        remembered = N_2.d(X.q_2.A(composer), composer)
                    }
                    // Each tile's clickable link uses the remembered scope's field a and the
                    // shared scrollState.
                    TileRenderer.MatchTile(
                        match,
                        span,
                        LinkModifiers.clickableLink(
                            j0.m.a,
                            match.eventDetailLink,
                            match.audioDescription,
                            (remembered as X.x_2).a,
                            this.scrollState,
                            null,
                            null,
                            composer,
                            6,
                            112,
                        ),
                        shouldCenter,
                        shouldArrange,
                        composer,
                        48,
                    )
                }
            }
        }
        return Unit
    }
}
