/*
 * Stores two strings and a changed mask. When invoked with a Composer and an Integer, it re-calls
 * one of four composables chosen by kind: TitleWithSubtitle, notifyPlayerEvent, RankingsHeader or
 * StatRow. Each gets both strings in the stored order and q_2.b0(index | 1).
 */
package app.tallalor;

import Gm.Unit;

import app.bravolia.EventTables;
import app.settings.Settings;
import app.stats.StatRows;

import X.Composer;
import X.q_2;

import Um.Function2;

/** Restart lambda for several two-string composables, selected by {@code kind}. */
public final class SwitchingTextFunction2 implements Function2 {

    public final int kind;
    public final String text;
    public final String label;
    public final int index;

    /**
     * kind is last; index holds the caller's changed mask, not a position.
     */
    public SwitchingTextFunction2(String text, String label, int index, int kind) {
        this.kind = kind;
        this.text = text;
        this.label = label;
        this.index = index;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        switch (this.kind) {
            case 0:
                int changedFlags = q_2.b0(this.index | 1);
                TitleComposables.TitleWithSubtitle(this.text, this.label, composer, changedFlags);
                return Unit.a;
            case 1:
                Settings.notifyPlayerEvent(this.text, this.label, composer, q_2.b0(this.index | 1));
                return Unit.a;
            case 2:
                EventTables.RankingsHeader(this.text, this.label, composer, q_2.b0(this.index | 1));
                return Unit.a;
            // Kinds 3 and up, or below 0, end here, so any unlisted kind renders a StatRow.
            default:
                int changedFlags2 = q_2.b0(this.index | 1);
                StatRows.StatRow(this.text, this.label, composer, changedFlags2);
                return Unit.a;
        }
    }
}
