/*
 * Stores text, a time, a modifier and a TimeProvider. When invoked with a Composer and an Integer,
 * it repeats TimedText for kind 0 or TileRenderer.TimedTextTile for any other kind. Both receive
 * the same four values in the same order plus updateChangedFlags(flags | 1). The Integer is only
 * checked for null, and both branches return Unit.INSTANCE.
 */
package app.tallalor;

import kotlin.Unit;

import app.layout.badge.TileRenderer;
import com.sky.sport.common.data.TimeProvider;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

/** Restart lambda for the two timed text composables, selected by {@code kind}. */
public final class TimedFunction2 implements Function2 {

    public final int kind;
    public final String text;
    public final long time;
    public final Modifier modifier;
    public final TimeProvider source;
    public final int flags;

    /**
     * Parameter order matches the order the composables take, with flags and then kind at the end.
     */
    public TimedFunction2(String text, long time, Modifier modifier, TimeProvider source, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.time = time;
        this.modifier = modifier;
        this.source = source;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                TimedTextComposables.TimedText(this.text, this.time, this.modifier, this.source, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Reached for every kind except 0, negative values included.
            default:
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = this.modifier;
                TimeProvider sportsRepository = this.source;
                TileRenderer.TimedTextTile(this.text, this.time, modifier, sportsRepository, composer2, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
