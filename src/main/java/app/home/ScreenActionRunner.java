/*
 * Re-runs one of two composable renderers with captured arguments, as a Function2 that takes the
 * Composer and an Integer. The constructor chooses the target: the MenuItem constructor sets kind
 * 0 for TextUnits.render, and the all-string constructor sets kind 1 for SizeUtils.render. The
 * generic fields hold different types depending on the kind.
 */
package app.home;

import app.navigation4.MenuItem;
import app.tracking.events.AnalyticsViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import config.ConfigWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import helpers.TextUnits;
import kotlin.Unit;
import sizing.SizeUtils;
import androidx.compose.ui.Modifier;

public final class ScreenActionRunner implements Function2 {
    public final int kind;
    public final String link;
    public final Object tag;
    public final boolean state;
    public final Object source;
    public final Object topic;
    public final Object extra;
    public final Object value;
    /**
     * Holds the caller's changed flags. invoke sets their low bit before passing them through
     * RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changedFlags;

    public ScreenActionRunner(String str, String str2, boolean z, Modifier modifier, String str3, String str4, String str5, int i) {
        this.kind = 1;
        this.link = str;
        this.tag = str2;
        this.state = z;
        this.source = modifier;
        this.topic = str3;
        this.extra = str4;
        this.value = str5;
        this.changedFlags = i;
    }

    /**
     * For kind 0, link holds the String, tag the MenuItem, extra the Function1 and value the
     * Function0.
     */
    public ScreenActionRunner(MenuItem menuItem, boolean z, AnalyticsViewModel analyticsViewModel, ConfigWrapper configWrapper, String str, Function1 function1, Function0 action, int i) {
        this.kind = 0;
        this.tag = menuItem;
        this.state = z;
        this.source = analyticsViewModel;
        this.topic = configWrapper;
        this.link = str;
        this.extra = function1;
        this.value = action;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                // Example: stored flags 6 become 7 before updateChangedFlags, so the low bit is
                // always set.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextUnits.render((MenuItem) this.tag, this.state, (AnalyticsViewModel) this.source, (ConfigWrapper) this.topic, this.link, (Function1) this.extra, (Function0) this.value, composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SizeUtils.render(this.link, (String) this.tag, this.state, (Modifier) this.source, (String) this.topic, (String) this.extra, (String) this.value, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
