/*
 * Two-argument composable callback that re-renders a ModalContent's title (kind 0) or body (any
 * other kind) through AppHelpers, passing on the stored changed flags.
 */
package app.navigation3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.navigation4.ModalContent;
import app.util2.AppHelpers;

public final class ComposeLambda implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final ModalContent content;
    /**
     * Change flags captured from the original call; the low bit is forced on before they are
     * reused.
     */
    public final int changed;

    public ComposeLambda(ModalContent modalContent, int i, int i2) {
        this.kind = i2;
        this.content = modalContent;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        ModalContent modalContent = this.content;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed but its value is unused. OR-ing 1 sets the
                // lowest bit before updateChangedFlags runs, e.g. a changed of 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppHelpers.TitleText(modalContent, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppHelpers.BodyText(modalContent, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
