/*
 * Stores three Strings, a long, a modifier and changed bits. On invoke it forwards them, with the
 * Composer, to TileRenderer.renderScoreLine in constructor order.
 */
package app.layout.badge;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScoreLineLambda implements Function2 {
    public final int changed;
    /**
     * Holds the first String argument and is passed first. url and $label follow in that order.
     */
    public final String $horizontalPadding;
    public final long $i;
    public final String $label;
    public final Modifier $modifier;
    public final String url;

    public ScoreLineLambda(String str, String str2, String str3, long j, Modifier modifier, int i) {
        this.$horizontalPadding = str;
        this.url = str2;
        this.$label = str3;
        this.$i = j;
        this.$modifier = modifier;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changed is ORed with 1 before updateChangedFlags, so 8 becomes 9.
        TileRenderer.renderScoreLine(this.$horizontalPadding, this.url, this.$label, this.$i, this.$modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
