/*
 * Replays one of two TileRenderer binding calls with a stored first argument, three longs and
 * changed bits. $i acts as the kind: 0 calls renderTileBinding with $match as a String, and any
 * other value calls renderMatchBinding with $match as a FootballRugbyMatch.
 */
package app.layout.badge;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import com.sky.sport.common.domain.screen.Component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TileBindingLambda implements Function2 {
    public final int changed;
    public final long $containerWidth;
    public final int $i;
    public final Object $match;
    public final long $paddingTop;
    public final long $teamTextStyle;
    public final long $textStyle;

    public TileBindingLambda(Object obj, long j, long j2, long j3, int i, int i2) {
        // The final constructor argument becomes $i and selects the call, while the one before it
        // becomes changed. new TileBindingLambda(s, a, b, c, 6, 0) therefore stores changed 6 and
        // picks renderTileBinding.
        this.$i = i2;
        this.$match = obj;
        // The three longs go to $teamTextStyle, $textStyle and $paddingTop in order, and both
        // calls receive them in that order.
        this.$teamTextStyle = j;
        this.$textStyle = j2;
        this.$paddingTop = j3;
        this.changed = i;
        this.$containerWidth = 0L;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$i;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // The cast requires that a String was stored for kind 0. Another type throws
                // ClassCastException.
                TileRenderer.renderTileBinding((String) this.$match, this.$teamTextStyle, this.$textStyle, this.$paddingTop, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // Any $i other than 0 expects a FootballRugbyMatch in $match.
                TileRenderer.renderMatchBinding((Component.TallaLor.FootballRugbyMatch) this.$match, this.$teamTextStyle, this.$textStyle, this.$paddingTop, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
