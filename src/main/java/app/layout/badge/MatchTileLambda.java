package app.layout.badge;

import X.q_2;

import androidx.compose.runtime.Composer;

import com.sky.sport.common.domain.screen.Component;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays renderMatchTile with the captured arguments in constructor order.
 */
public final class MatchTileLambda implements Function2 {
    public final boolean $compact;
    public final int changed;
    public final boolean $enabled;
    public final int $i;
    public final Component.TallaLor.FootballRugbyMatch $match;
    public final p_2 $modifier;

    public MatchTileLambda(Component.TallaLor.FootballRugbyMatch footballRugbyMatch, int i, p_2 modifier, boolean z, boolean z2, int i2) {
        this.$match = footballRugbyMatch;
        this.$i = i;
        this.$modifier = modifier;
        this.$compact = z;
        this.$enabled = z2;
        this.changed = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // $i is passed as a plain renderer argument. Only changed gets its lowest bit set, so 4
        // becomes 5.
        TileRenderer.renderMatchTile(this.$match, this.$i, this.$modifier, this.$compact, this.$enabled, (Composer) obj, q_2.b0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
