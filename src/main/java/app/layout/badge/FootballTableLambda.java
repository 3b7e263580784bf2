/*
 * Implements Function2 over a Composer and an int that renders a stored FootballTable. Kind 0
 * calls FootballTableComposables.renderFootballTable, and any other kind calls
 * renderFootballTableNotes.
 */
package app.layout.badge;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import com.sky.sport.common.domain.screen.Component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FootballTableLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Component.TallaLor.FootballTable $footballTable;

    /**
     * changed comes before kind in the parameter list. For example, new FootballTableLambda(table,
     * 6, 1) stores changed 6 and kind 1, which selects the notes call.
     */
    public FootballTableLambda(Component.TallaLor.FootballTable footballTable, int i, int i2) {
        this.kind = i2;
        this.$footballTable = footballTable;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches pass changed with bit 0 set through updateChangedFlags. For
                // example, 4 becomes 5.
                FootballTableComposables.renderFootballTable(this.$footballTable, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                FootballTableComposables.renderFootballTableNotes(this.$footballTable, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
