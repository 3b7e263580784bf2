/*
 * Restart callback for three composables that take only a Composer and change flags. The stored id
 * picks which one runs, and LiveTagRenderer.render registers itself with id 0.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.previews.PreviewComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntDispatchLambda implements Function2 {
    public final int id;
    public final int changed;

    /**
     * The first argument is the change-flag word and the second is the id; ids other than 0 and 1
     * all lead to ScreenPreview.
     */
    public IntDispatchLambda(int i, int i2) {
        this.id = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = ((Integer) obj2).intValue();
        int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.id;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                // render takes the flags before the Composer, the opposite order to the two
                // preview calls.
                LiveTagRenderer.render(iChangedFlags, composer);
                return Unit.INSTANCE;
            case 1:
                PreviewComposables.ComponentPreview(composer, iChangedFlags);
                return Unit.INSTANCE;
            default:
                PreviewComposables.ScreenPreview(composer, iChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
