package app.layout.badge;

import R0.L_2;

import X.q_2;

import androidx.compose.runtime.Composer;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import labels.StyledLabels;

/**
 * The constructor decides the kind and therefore the types of $subRank and $subUrl: Strings for
 * kind 0, an L_2 and a p_2 for kind 1.
 */
public final class TextLineLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final long $paddingBottom;
    public final L_2 $paddingTop;
    public final String $rank;
    public final Object $subRank;
    public final String $subSubRank;
    public final Object $subUrl;

    public TextLineLambda(String str, String str2, String str3, String str4, long j, L_2 textStyle, int i) {
        this.kind = 0;
        // Arguments str through str4 reach renderTextLine in the same order. str2 is stored in
        // $subSubRank and str3 in $subRank.
        this.$rank = str;
        this.$subSubRank = str2;
        this.$subRank = str3;
        this.$subUrl = str4;
        this.$paddingBottom = j;
        this.$paddingTop = textStyle;
        this.changed = i;
    }

    public TextLineLambda(long j, L_2 textStyle, L_2 textStyle2, String str, String str2, p_2 modifier, int i) {
        this.kind = 1;
        this.$paddingBottom = j;
        this.$paddingTop = textStyle;
        this.$subRank = textStyle2;
        this.$rank = str;
        this.$subSubRank = str2;
        this.$subUrl = modifier;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                TileRenderer.renderTextLine(this.$rank, this.$subSubRank, (String) this.$subRank, (String) this.$subUrl, this.$paddingBottom, this.$paddingTop, composer, q_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // The fields are cast back to the types the kind-1 constructor stored. This kind
                // renders through StyledLabels.
                StyledLabels.renderStyledLabel(this.$paddingBottom, this.$paddingTop, (L_2) this.$subRank, this.$rank, this.$subSubRank, (p_2) this.$subUrl, composer, q_2.b0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
