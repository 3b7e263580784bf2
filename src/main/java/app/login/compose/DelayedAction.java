/*
 * Wraps a one-argument callback and an ErrorItemData so the call can be handed around as a
 * no-argument action and run later. The kind field is stored, but invoke behaves the same for
 * every value.
 */
package app.login.compose;

import kotlin.Unit;

import app.screen4.ErrorItemData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelayedAction implements Function0 {
    public final int kind;
    public final Function1 target;
    public final ErrorItemData payload;

    public DelayedAction(Function1 function1, ErrorItemData errorItemData, int i) {
        this.kind = i;
        this.target = function1;
        this.payload = errorItemData;
    }

    @Override // functions.Action
    public final Object invoke() {
        // Both branches pass payload to target and discard its result, returning Unit.
        switch (this.kind) {
            case 0:
                ErrorItemData errorItemData = this.payload;
                this.target.invoke(errorItemData);
                return Unit.INSTANCE;
            default:
                ErrorItemData errorItemData2 = this.payload;
                this.target.invoke(errorItemData2);
                return Unit.INSTANCE;
        }
    }
}
