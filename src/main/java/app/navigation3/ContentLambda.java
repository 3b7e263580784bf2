package app.navigation3;

import Gm.Unit;
import R0.L_2;
import Um.Function0;
import Um.Function2;
import X.Composer;
import X.a0_2;
import X.q_2;
import app.navigation4.Footer;
import app.navigation4.TopNavItem;
import app.navigation4.TopNavTheme;
import app.ui.common.ScreenUtils;
import j0.p_2;
import topnav.TopNavBar;

/**
 * Fields change type with kind. Kinds 0 and 1 hold Footer, text style, Function0 and modifier.
 * Kind 2 holds a TopNavItem, two themes and an a0_2 state.
 */
public final class ContentLambda implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final Object item;
    public final boolean flag;
    public final Object style;
    public final Object action;
    public final Object extra;
    public final int changed;

    /**
     * The caller supplies kind and should pass only 0 or 1. With 2, the casts in invoke would fail
     * on Footer data.
     */
    public ContentLambda(Footer footer, boolean z, L_2 textStyle, Function0 function0, p_2 modifier, int i, int i2) {
        this.kind = i2;
        this.item = footer;
        this.flag = z;
        this.style = textStyle;
        this.action = function0;
        this.extra = modifier;
        this.changed = i;
    }

    @Override // Um.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.action;
        Object obj4 = this.style;
        Object obj5 = this.item;
        Object obj6 = this.extra;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set for the restart, so changed 8 becomes 9.
                int updateChangedFlags = q_2.updateChangedFlags(this.changed | 1);
                Footer footer = (Footer) obj5;
                boolean z = this.flag;
                L_2 textStyle = (L_2) obj4;
                Function0 function0 = (Function0) obj3;
                p_2 modifier = (p_2) obj6;
                ScreenUtils.showMessageDialog(footer, z, textStyle, function0, modifier, composer, updateChangedFlags);
                return Unit.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = q_2.updateChangedFlags(this.changed | 1);
                Footer footer2 = (Footer) obj5;
                boolean z2 = this.flag;
                L_2 textStyle2 = (L_2) obj4;
                Function0 function02 = (Function0) obj3;
                p_2 modifier2 = (p_2) obj6;
                ScreenUtils.renderDialogBody(footer2, z2, textStyle2, function02, modifier2, composer2, updateChangedFlags2);
                return Unit.a;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = q_2.updateChangedFlags(this.changed | 1);
                // Relies on the second constructor: style and extra hold themes and action holds
                // the a0_2 state.
                TopNavBar.renderItem((TopNavItem) obj5, (TopNavTheme) obj4, this.flag, (a0_2) obj3, (TopNavTheme) obj6, composer3, updateChangedFlags3);
                return Unit.a;
        }
    }

    /**
     * Always builds kind 2. Here action stores the state rather than a Function0.
     */
    public ContentLambda(TopNavItem topNavItem, TopNavTheme topNavTheme, boolean z, a0_2 state, TopNavTheme topNavTheme2, int i) {
        this.kind = 2;
        this.item = topNavItem;
        this.style = topNavTheme;
        this.flag = z;
        this.action = state;
        this.extra = topNavTheme2;
        this.changed = i;
    }
}
