/*
 * Stores a message, a callback and change flags so that a composable call can be repeated with
 * whatever Composer is passed in. Kind 0 routes to BaseEvent.logEventPrimary and every other kind
 * routes to logEventSecondary.
 */
package app.login.compose;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.BaseEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorAction implements Function2 {
    public final int kind;
    public final String message;
    public final Function0 onRetry;
    public final int flags;

    public ErrorAction(String str, Function0 action, int i, int i2) {
        this.kind = i2;
        this.message = str;
        this.onRetry = action;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer in obj2 is unboxed only as a check, so a null or non-Integer second argument
        // throws before any logging.
        int i = this.kind;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // flags | 1 sets the lowest bit before updateChangedFlags, so stored flags 6 are
                // passed on as 7.
                BaseEvent.logEventPrimary(this.message, this.onRetry, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                BaseEvent.logEventSecondary(this.message, this.onRetry, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
