/*
 * Forwards a stored p_2 value, $i with bit 0 set via q_2.b0, and $content to z0_2.d along with the
 * Composer.
 */
package ui.composable;

import Tb.z0_2;

import X.q_2;

import androidx.compose.runtime.Composer;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBlockLambda implements Function2 {
    public final int $content;
    public final int $i;
    public final p_2 $modifier;

    /**
     * The second argument becomes $i and is the one ORed with 1. The third becomes $content and is
     * passed last unchanged.
     */
    public ComposableBlockLambda(p_2 modifier, int i, int i2) {
        this.$modifier = modifier;
        this.$i = i;
        this.$content = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        z0_2.d(this.$modifier, (Composer) obj, q_2.b0(this.$i | 1), this.$content);
        return Unit.INSTANCE;
    }
}
