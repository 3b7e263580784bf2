/*
 * A no-argument action that writes a fixed value into a MutableState and then runs its stored
 * callback. Kind 0 writes an empty TextFieldValue and any other kind writes true; the callback
 * always runs after the state has been set.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {
    public final int kind;
    public final Function0 callback;
    public final MutableState state;

    public SetValueAction(Function0 action, MutableState mutableState, int i) {
        this.kind = i;
        this.callback = action;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TextFieldValue textFieldValue = TextFieldValues.textFieldValue("");
                this.state.setValue(textFieldValue);
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                Boolean flag = Boolean.TRUE;
                this.state.setValue(flag);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
