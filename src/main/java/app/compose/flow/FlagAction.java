/*
 * Recomposition lambda that calls one of three composables again with the captured payload, flag
 * and change mask. Compose passes the Composer and an Integer; the Integer is only null-checked
 * and the stored index supplies the flags.
 */
package app.compose.flow;

import app.calendar.MonthCalendar;
import app.effects.EffectState;
import app.effects.EffectToggle;
import app.labels.Companion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FlagAction implements Function2 {
    public final boolean enabled;
    public final int index;
    public final int kind;
    /**
     * A String for kinds 0 and 1 and an EffectState for any other kind; it is cast when invoke
     * runs.
     */
    public final Object payload;

    public FlagAction(Object obj, boolean z, int i, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.enabled = z;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                // Unboxing only checks that the argument is non-null; its value is not used.
                changed.intValue();
                // The lowest bit is set before adjustment, so an index of 6 becomes 7 and one of 7
                // stays 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                MonthCalendar.monthLabel((String) this.payload, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                Companion.flagLabel((String) this.payload, this.enabled, composer, changedFlags2);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 renders the effect toggle.
            default:
                changed.getClass();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                EffectToggle.effectToggle((EffectState) this.payload, this.enabled, composer, changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
