/*
 * Re-runs LabelledText for kind 0, or InfoRow for any other kind, with the stored text, label and
 * modifier when invoked with a Composer and an Integer. The changed mask gets bit 0 set and passes
 * through updateChangedFlags; the Integer is only checked for null.
 */
package app.tallalor;

import kotlin.Unit;

import app.info.InfoComposables;
import app.widgets.LabelComposables;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

/** Restart lambda for two text-and-label composables, selected by {@code kind}. */
public final class TextFunction2 implements Function2 {

    public final int kind;
    public final String text;
    public final String label;
    public final Modifier modifier;
    public final int flags;

    /**
     * The modifier comes first here but is passed third to both composables; kind is last.
     */
    public TextFunction2(Modifier modifier, String text, String label, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.label = label;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).getClass();
        switch (this.kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = this.modifier;
                LabelComposables.LabelledText(this.text, this.label, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0, negative values included, takes this InfoRow branch.
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier2 = this.modifier;
                InfoComposables.InfoRow(this.text, this.label, modifier2, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
