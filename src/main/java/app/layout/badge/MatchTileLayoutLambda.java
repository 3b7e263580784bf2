/*
 * Stores a match, a modifier, three longs, a TextStyle, changed bits and default bits. On invoke
 * it passes them, with the Composer, to TileRenderer.renderMatchTileLayout.
 */
package app.layout.badge;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import com.sky.sport.common.domain.screen.Component;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MatchTileLayoutLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final long $horizontalPadding;
    public final Component.TallaLor.FootballRugbyMatch $match;
    public final Modifier $modifier;
    public final long $teamRowSpacing;
    public final long $verticalPadding;
    /**
     * Holds the TextStyle argument and is passed sixth, right after the three longs.
     */
    public final TextStyle $verticalPaddingDp;

    /**
     * The three longs go to $horizontalPadding, $teamRowSpacing and $verticalPadding in order, and
     * invoke passes them in that same order.
     */
    public MatchTileLayoutLambda(Component.TallaLor.FootballRugbyMatch footballRugbyMatch, Modifier modifier, long j, long j2, long j3, TextStyle textStyle, int i, int i2) {
        this.$match = footballRugbyMatch;
        this.$modifier = modifier;
        this.$horizontalPadding = j;
        this.$teamRowSpacing = j2;
        this.$verticalPadding = j3;
        this.$verticalPaddingDp = textStyle;
        this.changed = i;
        // Last constructor argument. It is kept apart from changed because it is forwarded without
        // modification.
        this.defaults = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only changed is ORed with 1 and passed through updateChangedFlags. defaults goes through
        // untouched as the final argument, so a defaults value of 3 arrives as 3.
        TileRenderer.renderMatchTileLayout(this.$match, this.$modifier, this.$horizontalPadding, this.$teamRowSpacing, this.$verticalPadding, this.$verticalPaddingDp, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
