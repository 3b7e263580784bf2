package app.layout.badge;

import R0.L_2;

import X.q_2;

import androidx.compose.runtime.Composer;

import com.sky.sport.common.domain.screen.Component;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays renderMatchTileLayout. changed gets its lowest bit set, while defaults passes through
 * unchanged.
 */
public final class MatchTileLayoutLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final long $horizontalPadding;
    public final Component.TallaLor.FootballRugbyMatch $match;
    public final p_2 $modifier;
    public final long $teamRowSpacing;
    public final long $verticalPadding;
    public final L_2 $verticalPaddingDp;

    /**
     * The textStyle argument is stored in $verticalPaddingDp and reaches the renderer in sixth
     * place.
     */
    public MatchTileLayoutLambda(Component.TallaLor.FootballRugbyMatch footballRugbyMatch, p_2 modifier, long j, long j2, long j3, L_2 textStyle, int i, int i2) {
        this.$match = footballRugbyMatch;
        this.$modifier = modifier;
        this.$horizontalPadding = j;
        this.$teamRowSpacing = j2;
        this.$verticalPadding = j3;
        this.$verticalPaddingDp = textStyle;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        TileRenderer.renderMatchTileLayout(this.$match, this.$modifier, this.$horizontalPadding, this.$teamRowSpacing, this.$verticalPadding, this.$verticalPaddingDp, (Composer) obj, q_2.b0(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
