/*
 * Implements Function2 over a Composer and an int, replaying one of two text render calls with
 * stored arguments. Kind 0 calls TileRenderer.renderTextLine with four Strings, a long and a
 * TextStyle. Kind 1 calls StyledLabels.renderStyledLabel with a long, two TextStyles, two Strings
 * and a Modifier. The fields are shared between kinds, and invoke casts the Object ones back
 * according to kind.
 */
package app.layout.badge;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import labels.StyledLabels;

/**
 * The constructor decides the kind and therefore the types of $subRank and $subUrl: Strings for
 * kind 0, an TextStyle and a Modifier for kind 1.
 */
public final class TextLineLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final long $paddingBottom;
    public final TextStyle $paddingTop;
    public final String $rank;
    /**
     * Object because kind 0 stores the third String here and kind 1 stores the second TextStyle.
     */
    public final Object $subRank;
    public final String $subSubRank;
    /**
     * Object because kind 0 stores the fourth String here and kind 1 stores the Modifier.
     */
    public final Object $subUrl;

    /**
     * Kind 0 maps its four Strings to $rank, $subSubRank, $subRank, $subUrl. invoke passes them
     * back in that order, so the call sees them in the order given.
     */
    public TextLineLambda(String str, String str2, String str3, String str4, long j, TextStyle textStyle, int i) {
        this.kind = 0;
        this.$rank = str;
        this.$subSubRank = str2;
        this.$subRank = str3;
        this.$subUrl = str4;
        this.$paddingBottom = j;
        this.$paddingTop = textStyle;
        this.changed = i;
    }

    /**
     * Kind 1 takes the long and the first TextStyle first. The Strings go to $rank and
     * $subSubRank, reusing fields that kind 0 fills with different arguments.
     */
    public TextLineLambda(long j, TextStyle textStyle, TextStyle textStyle2, String str, String str2, Modifier modifier, int i) {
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
                // Both kinds pass changed | 1 through updateChangedFlags, so 0 becomes 1.
                TileRenderer.renderTextLine(this.$rank, this.$subSubRank, (String) this.$subRank, (String) this.$subUrl, this.$paddingBottom, this.$paddingTop, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for any kind except 0. Only the second constructor sets 1.
            default:
                ((Number) obj2).intValue();
                StyledLabels.renderStyledLabel(this.$paddingBottom, this.$paddingTop, (TextStyle) this.$subRank, this.$rank, this.$subSubRank, (Modifier) this.$subUrl, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
