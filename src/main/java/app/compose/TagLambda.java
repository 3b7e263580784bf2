/*
 * Restart callback for TagUi.TagBadge: it stores the tag, modifier, change flags and defaults from
 * the original call and replays them with the Composer it receives.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.sky.sport.common.domain.screen.Decorator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagLambda implements Function2 {
    public final Decorator.Tag tag;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Arguments are stored in parameter order, with the flags third and the defaults fourth.
     */
    public TagLambda(Decorator.Tag tag, Modifier modifier, int i, int i2) {
        this.tag = tag;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        int i = this.defaults;
        // The defaults value goes last and unchanged; only the flags are recomputed here.
        TagUi.TagBadge(this.tag, modifier, composer, iChangedFlags, i);
        return Unit.INSTANCE;
    }
}
