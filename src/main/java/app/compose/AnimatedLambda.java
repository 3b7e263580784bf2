/*
 * Restart callback for a header divider: it keeps the float, color, modifier and change flags from
 * an earlier call, and when Compose invokes it with a Composer it calls
 * SectionHeader.HeaderDivider again with them.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.section.SectionHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedLambda implements Function2 {
    public final float size;
    public final Modifier modifier;
    public final long color;
    public final int changed;

    /**
     * Argument order differs from the fields: the int becomes the change flags and the long
     * becomes the color.
     */
    public AnimatedLambda(float f, int i, long j, Modifier modifier) {
        this.size = f;
        this.modifier = modifier;
        this.color = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        long j = this.color;
        // HeaderDivider takes its arguments as size, flags, color, Composer, modifier, so the
        // stored values are reordered to match.
        SectionHeader.HeaderDivider(this.size, iChangedFlags, j, composer, modifier);
        return Unit.INSTANCE;
    }
}
