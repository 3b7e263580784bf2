/*
 * Stores a match, an index, a modifier, two flags and changed bits. On invoke it hands all of
 * them, with the Composer, to TileRenderer.renderMatchTile.
 */
package app.layout.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.sky.sport.common.domain.screen.Component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MatchTileLambda implements Function2 {
    public final boolean $compact;
    public final int changed;
    public final boolean $enabled;
    public final int $i;
    public final Component.TallaLor.FootballRugbyMatch $match;
    public final Modifier $modifier;

    /**
     * z becomes $compact and z2 becomes $enabled, and invoke passes them in that order. Swapping
     * the booleans at a call site therefore swaps the flags with no type error.
     */
    public MatchTileLambda(Component.TallaLor.FootballRugbyMatch footballRugbyMatch, int i, Modifier modifier, boolean z, boolean z2, int i2) {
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
        // changed gets bit 0 set before updateChangedFlags, so 0 becomes 1 and 2 becomes 3.
        TileRenderer.renderMatchTile(this.$match, this.$i, this.$modifier, this.$compact, this.$enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
