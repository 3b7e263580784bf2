/*
 * Restart callback for two composables that take a color as a packed long. Id 0 redraws
 * TagUi.TagIcon and any other id redraws ColorSwatch, each with the stored color and recomputed
 * flags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.swatches.SwatchComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongDispatchLambda implements Function2 {
    public final int id;
    public final long color;
    public final int changed;

    /**
     * Arguments are flags, id, color; the long is kept unchanged and handed straight to whichever
     * composable the id selects.
     */
    public LongDispatchLambda(int i, int i2, long j) {
        this.id = i2;
        this.color = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TagUi.TagIcon(this.color, composer, iChangedFlags);
                return Unit.INSTANCE;
            default:
                int iChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SwatchComposables.ColorSwatch(this.color, composer, iChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
