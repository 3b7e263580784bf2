/*
 * Captures the arguments of PositionChangeIndicator so the call can be repeated when invoked with
 * a Composer and an Integer; it has a single mode and always returns Unit.INSTANCE.
 */
package app.tallalor;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.sky.sport.common.domain.screen.Component;

import androidx.compose.ui.Modifier;

/** Restart lambda for the position change indicator. */
public final class PositionChangeFunction2 implements Function2 {

    public final Component.TallaLor.PositionChange position;
    public final long time;
    public final Modifier modifier;
    public final int flags;
    public final int defaults;

    public PositionChangeFunction2(Component.TallaLor.PositionChange position, long time, Modifier modifier, int flags, int defaults) {
        this.position = position;
        this.time = time;
        this.modifier = modifier;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).getClass();
        // flags gets bit 0 set and goes through updateChangedFlags, while defaults is forwarded as
        // stored; a null Integer argument throws on getClass() before this call.
        PositionChangeComposables.PositionChangeIndicator(this.position, this.time, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
