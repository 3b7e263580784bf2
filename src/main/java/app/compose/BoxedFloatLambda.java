/*
 * Restart callback that stores a fraction, a composable lambda and change flags, and on invocation
 * replays SharedHelpers.drawFadeOverlay with the Composer it receives.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.shared.SharedHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoxedFloatLambda implements Function2 {
    public final float fraction;
    public final ComposableLambda content;
    public final int changed;

    public BoxedFloatLambda(float f, ComposableLambda composableLambda, int i) {
        this.fraction = f;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The stored ComposableLambda is handed over as a plain two-argument function, and the
        // flags computed just above go last, after the Composer.
        SharedHelpers.drawFadeOverlay(this.fraction, (Function2) this.content, composer, iChangedFlags);
        return Unit.INSTANCE;
    }
}
