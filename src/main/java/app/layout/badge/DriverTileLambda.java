package app.layout.badge;

import X.q_2;

import androidx.compose.runtime.Composer;

import app.bravolia.DriverTiles;

import com.sky.sport.common.domain.screen.Component;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The constructor fixes the kind. For kind 0, $filterTextColor and $url hold Strings; for kind 1
 * they hold a Driver and a gn.b_2.
 */
public final class DriverTileLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Object $filterTextColor;
    public final long $startPadding;
    public final long $topPadding;
    public final Object $url;
    public final p_2 $modifier;
    public final long $endPadding;

    public DriverTileLambda(String str, String str2, long j, long j2, long j3, p_2 modifier, int i) {
        this.kind = 0;
        this.$filterTextColor = str;
        this.$url = str2;
        // j, j2 and j3 are stored as end, start and top padding and passed in that same order.
        this.$endPadding = j;
        this.$startPadding = j2;
        this.$topPadding = j3;
        this.$modifier = modifier;
        this.changed = i;
    }

    public DriverTileLambda(Component.TallaLor.Driver driver, long j, gn.b_2 items, long j2, long j3, p_2 modifier, int i) {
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
                TileRenderer.renderDriverLine((String) this.$filterTextColor, (String) this.$url, this.$endPadding, this.$startPadding, this.$topPadding, this.$modifier, composer, q_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // j reaches the renderer in second place and items in third, as in the kind-1
                // constructor.
                DriverTiles.renderDriverTile((Component.TallaLor.Driver) this.$filterTextColor, this.$endPadding, (gn.b_2) this.$url, this.$startPadding, this.$topPadding, this.$modifier, composer, q_2.b0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
