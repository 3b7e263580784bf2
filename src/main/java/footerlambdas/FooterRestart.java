/*
 * Re-runs AppHelpers.ActionButtons with the modal content and dismiss callback it was built with,
 * and it is invoked again with a Composer when that part of the UI has to be redrawn.
 */
package footerlambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.navigation4.ModalContent;
import app.util2.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of AppHelpers.ActionButtons (the modal's footers): re-runs it with the caller's flags. */
public final class FooterRestart implements Function2<Composer, Integer, Unit> {
    public final ModalContent content;
    public final Function0<Unit> onDismiss;
    /**
     * These are the caller's changed flags; the kind value is kept but invoke does not read it.
     */
    public final int changed;
    public final int kind;

    public FooterRestart(ModalContent content, Function0<Unit> onDismiss, int changed, int kind) {
        this.content = content;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The lowest bit is ORed into the caller's flags before updateChangedFlags adjusts them
        // for the new call.
        AppHelpers.ActionButtons(content, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
