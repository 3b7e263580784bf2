/*
 * Replays TileRenderer.renderSimpleText with a stored String and long, passing the Composer and
 * changed bits with bit 0 set.
 */
package app.layout.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleTextLambda implements Function2 {
    public final int changed;
    public final long $i;
    public final String $maxLines;

    public SimpleTextLambda(String str, long j, int i) {
        this.$maxLines = str;
        this.$i = j;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // $maxLines holds the String and $i the long. For example, changed 2 is sent as 3 through
        // updateChangedFlags.
        TileRenderer.renderSimpleText(this.$maxLines, this.$i, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
