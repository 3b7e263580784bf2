/*
 * Two-argument composable callback that re-invokes AppHelpers.ModalDialog with the captured
 * ModalContent, four Function1 callbacks and a dimension, passing the stored changed flags with
 * bit 0 set.
 */
package app.navigation3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.navigation4.ModalContent;
import app.util2.AppHelpers;

public final class LayoutWrapper implements Function2 {
    public final ModalContent content;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final float dimension;
    /**
     * Change flags from the original call; invoke ORs in 1 and runs them through
     * updateChangedFlags before use.
     */
    public final int changed;

    public LayoutWrapper(ModalContent modalContent, Function1 function1, Function1 function12, Function1 function13, Function1 function14, float f, int i) {
        this.content = modalContent;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        this.fourthCallback = function14;
        this.dimension = f;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed above, which throws on null, but its value does not
        // affect the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppHelpers.ModalDialog(this.content, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.dimension, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
