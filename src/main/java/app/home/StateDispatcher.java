/*
 * Defers one of three composable renders that take only a Modifier until a Composer arrives. Kind
 * 0 draws Sheet, kind 1 draws Row, and any other kind draws ImageRequestHelper.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import images.ImageRequestHelper;
import kotlin.Unit;
import rows.Row;
import sheets.Sheet;
import androidx.compose.ui.Modifier;

public final class StateDispatcher implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int state;

    /**
     * The argument order differs from the storage: i is the changed-flag word kept in state, and
     * i2 selects the kind.
     */
    public StateDispatcher(Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.state = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are computed once, before the switch, with the low bit forced on, and all
        // three renders share them.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(1 | this.state);
        switch (this.kind) {
            case 0:
                Sheet.render(this.modifier, composer, changedBits);
                return Unit.INSTANCE;
            case 1:
                Row.render(this.modifier, composer, changedBits);
                return Unit.INSTANCE;
            default:
                ImageRequestHelper.render(this.modifier, composer, changedBits);
                return Unit.INSTANCE;
        }
    }
}
