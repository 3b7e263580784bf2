/*
 * Restart callback for CommonComposables.ScaledText: it keeps the text, modifier, float size,
 * change flags and defaults from the original call and replays them with the Composer it is
 * invoked with.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.common.CommonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextSizeLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final float size;
    public final int changed;
    public final int defaults;

    public TextSizeLambda(String str, Modifier modifier, float f, int i, int i2) {
        this.text = str;
        this.modifier = modifier;
        this.size = f;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float f = this.size;
        int i = this.defaults;
        // Only the flags are recomputed, by setting the lowest bit and applying
        // updateChangedFlags; size and defaults reach ScaledText unchanged, with the defaults as
        // the last argument.
        CommonComposables.ScaledText(this.text, this.modifier, f, composer, iChangedFlags, i);
        return Unit.INSTANCE;
    }
}
