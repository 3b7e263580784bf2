/*
 * Restart callback for TagSetFactory.TagBackground: it keeps the modifier, color, change flags and
 * defaults from the original call and replays them with the Composer it is invoked with.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.tags.TagSetFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int changed;
    public final int defaults;

    public ModifierLambda(Modifier modifier, long j, int i, int i2) {
        this.modifier = modifier;
        this.color = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long j = this.color;
        int i = this.defaults;
        // The defaults value is passed last and unchanged, while the flags gain the lowest bit and
        // go through updateChangedFlags first.
        TagSetFactory.TagBackground(this.modifier, j, composer, iChangedFlags, i);
        return Unit.INSTANCE;
    }
}
