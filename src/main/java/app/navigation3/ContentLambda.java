/*
 * Two-argument composable callback with three bodies selected by kind. Each body re-invokes one
 * composable with the captured arguments and the stored changed flags with bit 0 set. Kind 0 calls
 * showMessageDialog for a Footer, kind 1 calls renderDialogBody, and any other kind calls
 * TopNavBar.renderItem. The first constructor takes kind from its last argument; the second always
 * sets kind 2.
 */
package app.navigation3;

import kotlin.Unit;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.navigation4.Footer;
import app.navigation4.TopNavItem;
import com.sky.sport.common.domain.navigation.TopNavTheme;
import app.ui.common.ScreenUtilsKt;
import androidx.compose.ui.Modifier;
import topnav.TopNavBar;

/**
 * Fields change type with kind. Kinds 0 and 1 hold Footer, text style, Function0 and modifier.
 * Kind 2 holds a TopNavItem, two themes and a MutableState.
 */
public final class ContentLambda implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final Object item;
    /**
     * Passed through unchanged in every kind as the boolean argument of the composable being
     * called.
     */
    public final boolean flag;
    public final Object style;
    public final Object action;
    public final Object extra;
    /**
     * Change flags of the original call; each body sets bit 0 before passing them on.
     */
    public final int changed;

    public ContentLambda(Footer footer, boolean z, TextStyle textStyle, Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.item = footer;
        this.flag = z;
        this.style = textStyle;
        this.action = function0;
        this.extra = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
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
                // getClass on the boxed Integer throws if it is null, but its value is otherwise
                // unused.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Footer footer = (Footer) obj5;
                boolean z = this.flag;
                TextStyle textStyle = (TextStyle) obj4;
                Function0 function0 = (Function0) obj3;
                Modifier modifier = (Modifier) obj6;
                ScreenUtilsKt.showMessageDialog(footer, z, textStyle, function0, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Footer footer2 = (Footer) obj5;
                boolean z2 = this.flag;
                TextStyle textStyle2 = (TextStyle) obj4;
                Function0 function02 = (Function0) obj3;
                Modifier modifier2 = (Modifier) obj6;
                // renderDialogBody takes the same arguments as showMessageDialog in kind 0, minus
                // the Function0.
                ScreenUtilsKt.renderDialogBody(footer2, z2, textStyle2, modifier2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Relies on the second constructor: style and extra hold themes and action holds
                // the MutableState.
                TopNavBar.renderItem((TopNavItem) obj5, (TopNavTheme) obj4, this.flag, (MutableState) obj3, (TopNavTheme) obj6, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * The boolean stays third, matching renderItem's order, while the state is stored in action
     * and the second theme in extra.
     */
    public ContentLambda(TopNavItem topNavItem, TopNavTheme topNavTheme, boolean z, MutableState state, TopNavTheme topNavTheme2, int i) {
        this.kind = 2;
        this.item = topNavItem;
        this.style = topNavTheme;
        this.flag = z;
        this.action = state;
        this.extra = topNavTheme2;
        this.changed = i;
    }
}
