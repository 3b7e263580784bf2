/*
 * Restart lambda that stores one argument and a changed mask. When invoked with a Composer and an
 * Integer, it casts the argument to the type its kind expects and re-calls that composable with
 * q_2.b0(flags | 1). Kinds 0 to 15 each name one composable, covering tile headers, football rows,
 * F1 rankings, tennis tables, consent and navigation headers. Any other value, negatives included,
 * falls to CardContent. A kind paired with the wrong target type fails with ClassCastException
 * only when invoked, not at construction.
 */
package app.tallalor;

import Gm.Unit;

import S.y2_2;

import Um.Function2;

import X.Composer;
import X.q_2;

import app.calendar.CalendarNavComposables;
import app.common.CommonComposables;
import app.consent.ConsentManager;
import app.consentui.TextUnits;
import app.bravolia.DriverRankingsTiles;
import app.bravolia.EventTables;
import app.bravolia.QualifyingTableComposables;
import app.bravolia.TileHeaderModel;
import app.header.HeaderComposables;
import app.layout.badge.FootballTableComposables;
import app.layout.badge.TileRenderer;
import app.model.ContentCard;
import app.navigation4.CalendarNav;
import app.navigation4.NavigationHeader;
import app.setup.TennisRankingRows;
import app.tennis.TennisSetsComposables;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.common.domain.screen.UiModels;

/** Restart lambda shared by several single-argument composables, selected by {@code kind}. */
public final class SwitchingFunction2 implements Function2 {

    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * The argument order is target, flags, kind; both trailing values are ints, so swapping them
     * still compiles but selects a different branch.
     */
    public SwitchingFunction2(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        // The cast accepts null. Only kinds 13 and 15 and the default branch then dereference
        // changed, so for those a null second argument throws NullPointerException while the other
        // branches ignore it.
        Integer changed = (Integer) b;
        switch (this.kind) {
            case 0:
                // Every branch sets bit 0 of the stored mask before q_2.b0; for example, flags = 6
                // is passed in as 7.
                TileHeaderComposables.TileHeader((TileHeaderModel) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 1:
                CalendarNavComposables.CalendarNavBar((CalendarNav) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 2:
                FootballTableComposables.renderFootballTableRow((UiModels.FootballTableRow) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 3:
                TileRenderer.FootballRugbyMatchTile((Component.TallaLor.FootballRugbyMatch) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 4:
                HeaderComposables.HeaderBar((y2_2) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 5:
                EventTables.ConstructorRankingsRow((UiModels.ConstructorRankings) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 6:
                EventTables.F1ConstructorRankingsTile((Component.TallaLor.F1ConstructorRankings) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 7:
                DriverRankingsTiles.DriverRankingsRow((UiModels.DriverRankings) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 8:
                DriverRankingsTiles.F1DriverRankingsTile((Component.TallaLor.F1DriverRankings) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 9:
                QualifyingTableComposables.QualifyingTable((Component.TallaLor.F1Session) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 10:
                TennisRankingRows.TennisRankingTable((Component.TallaLor.TennisRankingTable) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 11:
                TennisRankingRows.TennisTableRow((UiModels.TennisTableRow) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 12:
                TennisSetsComposables.TennisSets((Component.TallaLor.TennisMatch.TennisSets) this.target, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 13:
                f0.b_2 content = (f0.b_2) this.target;
                ((Integer) changed).getClass();
                CommonComposables.ContentContainer(content, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            case 14:
                NavigationHeader header = (NavigationHeader) this.target;
                int changedFlags = q_2.b0(this.flags | 1);
                HeaderComposables.NavigationHeaderBar(header, composer, changedFlags);
                return Unit.a;
            case 15:
                ConsentManager consentManager = (ConsentManager) this.target;
                ((Integer) changed).intValue();
                TextUnits.ConsentSection(consentManager, composer, q_2.b0(this.flags | 1));
                return Unit.a;
            // Reached for kind 16 and above or below 0; reading flags into a local first does not
            // change the value passed.
            default:
                int flags = this.flags;
                ((Integer) changed).intValue();
                CommonComposables.CardContent((ContentCard) this.target, composer, q_2.b0(flags | 1));
                return Unit.a;
        }
    }
}
