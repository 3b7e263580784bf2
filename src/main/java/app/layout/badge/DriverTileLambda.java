/*
 * Implements Function2 over a Composer and an int, replaying one of two render calls with
 * arguments stored at construction. The constructor that is used fixes the kind and fills shared
 * fields with that call's arguments. invoke casts the fields back and calls
 * TileRenderer.renderDriverLine for kind 0, or DriverTiles.renderDriverTile for any other kind.
 * Both calls get changed with bit 0 set, passed through updateChangedFlags.
 */
package app.layout.badge;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.bravolia.DriverTiles;

import com.sky.sport.common.domain.screen.Component;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The constructor fixes the kind. For kind 0, $filterTextColor and $url hold Strings; for kind 1
 * they hold a Driver and a kotlinx.collections.immutable.ImmutableList.
 */
public final class DriverTileLambda implements Function2 {
    public final int kind;
    public final int changed;
    /**
     * Typed Object because it holds the first argument of either call. invoke casts it to the type
     * the matching constructor stored, so a field and kind that disagree would throw
     * ClassCastException.
     */
    public final Object $filterTextColor;
    public final long $startPadding;
    public final long $topPadding;
    public final Object $url;
    public final Modifier $modifier;
    public final long $endPadding;

    public DriverTileLambda(String str, String str2, long j, long j2, long j3, Modifier modifier, int i) {
        this.kind = 0;
        this.$filterTextColor = str;
        this.$url = str2;
        // The first long goes to $endPadding in both constructors. invoke passes it third for kind
        // 0 and second for kind 1, which matches each constructor's parameter order.
        this.$endPadding = j;
        this.$startPadding = j2;
        this.$topPadding = j3;
        this.$modifier = modifier;
        this.changed = i;
    }

    public DriverTileLambda(Component.TallaLor.Driver driver, long j, kotlinx.collections.immutable.ImmutableList items, long j2, long j3, Modifier modifier, int i) {
        this.kind = 1;
        this.$filterTextColor = driver;
        this.$endPadding = j;
        this.$url = items;
        this.$startPadding = j2;
        this.$topPadding = j3;
        this.$modifier = modifier;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // changed | 1 forces bit 0 on before updateChangedFlags: 6 becomes 7, and 7 stays
                // 7.
                TileRenderer.renderDriverLine((String) this.$filterTextColor, (String) this.$url, this.$endPadding, this.$startPadding, this.$topPadding, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Covers every kind except 0. Only the second constructor sets a different kind,
            // namely 1.
            default:
                ((Number) obj2).intValue();
                DriverTiles.renderDriverTile((Component.TallaLor.Driver) this.$filterTextColor, this.$endPadding, (kotlinx.collections.immutable.ImmutableList) this.$url, this.$startPadding, this.$topPadding, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
