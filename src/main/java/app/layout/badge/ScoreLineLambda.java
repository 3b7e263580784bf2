package app.layout.badge;

import X.q_2;

import androidx.compose.runtime.Composer;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays renderScoreLine with the captured values in constructor order: str, str2, str3, then j
 * as the long value.
 */
public final class ScoreLineLambda implements Function2 {
    public final int changed;
    public final String $horizontalPadding;
    public final long $i;
    public final String $label;
    public final p_2 $modifier;
    public final String url;

    public ScoreLineLambda(String str, String str2, String str3, long j, p_2 modifier, int i) {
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
        // changed is passed with its lowest bit set.
        TileRenderer.renderScoreLine(this.$horizontalPadding, this.url, this.$label, this.$i, this.$modifier, (Composer) obj, q_2.b0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
