/*
 * Composable body wrapper that forwards to a stored ComposableLambda unless Compose reports it can
 * skip. Id 1 also passes a fixed object ahead of the Composer, while id 0 and every other id
 * behave the same.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReplayLambda implements Function2 {
    public final int id;
    public final ComposableLambda content;

    public ReplayLambda(ComposableLambda composableLambda, int i) {
        this.id = i;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposableLambda composableLambda = this.content;
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits equal exactly 2 and the Composer
                // is skipping. For example, flags 2 skips when possible, while 0, 1 or 3 always
                // invoke the content with change flags 0.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composableLambda.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Uses the same skip test as id 0, but the content receives c_2.a ahead of the
                    // Composer.
                    composableLambda.invoke(androidx.compose.foundation.layout.c_2.a, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    composableLambda.invoke(composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
