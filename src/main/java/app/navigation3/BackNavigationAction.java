/*
 * No-argument callback with two bodies selected by kind. Kind 0 routes an Action's analytics to
 * one of four Function1 callbacks, using EnumMappings on the action's type and option. Any other
 * kind handles back navigation on a NavigationState. With one or no entries on the back stack it
 * calls the exit callback; otherwise it resets the navigation state and navigates to the URL on
 * top of the stack.
 */
package app.navigation3;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.IntState;
import analytics.Analytics;
import app.navigation4.Action;
import app.navigation4.ActionOption;
import app.navigation4.ActionType;
import com.sky.sport.web.domain.NavigationStackModel;
import events.NavigationEvent;
import java.util.Stack;
import webview.NavigationListener;
import webview.NavigationMode;
import webview.NavigationState;

public final class BackNavigationAction implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    /**
     * Field meanings depend on kind: for kind 0, first is the Action and second to fifth are
     * Function1 callbacks; otherwise first is the NavigationState, second a Function0, third a
     * NavigationListener, fourth a MutableState of Boolean and fifth an IntState.
     */
    public final Object first;
    public final Function second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public BackNavigationAction(Object obj, Function function, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = function;
        this.third = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i;
        int i2;
        switch (this.kind) {
            case 0:
                Action action = (Action) this.first;
                ActionType type = action.getType();
                i = -1;
                // A null type maps to -1. EnumMappings gives 1 only for the ActionType with
                // ordinal 2, so every other type takes the else branch and calls fifth.
                i2 = type == null ? -1 : EnumMappings.$SwitchMap$app$navigation4$ActionType[type.ordinal()];
                Function1 function1 = (Function1) this.fifth;
                Analytics analytics = action.getAnalytics();
                if (i2 == 1) {
                    ActionOption option = action.getAction();
                    if (option != null) {
                        i = EnumMappings.$SwitchMap$app$navigation4$ActionOption[option.ordinal()];
                    }
                    // Options mapped to 1 or 2 call second, 3 calls third, 4 calls fourth, and
                    // anything else, including null (-1) or an unmapped option (0), calls fifth;
                    // e.g. the option with ordinal 6 maps to 3 and calls third.
                    if (i != 1 && i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                function1.invoke(analytics);
                            } else {
                                ((Function1) this.fourth).invoke(analytics);
                            }
                        } else {
                            ((Function1) this.third).invoke(analytics);
                        }
                    } else {
                        ((Function1) this.second).invoke(analytics);
                    }
                } else {
                    function1.invoke(analytics);
                }
                return Unit.INSTANCE;
            default:
                // The busy flag is set only when this boolean state is false.
                boolean booleanValue = ((Boolean) ((MutableState) this.fourth).getValue()).booleanValue();
                Object obj = this.first;
                if (!booleanValue) {
                    ((NavigationState) obj).setBusy(true);
                }
                Stack stack = ((NavigationState) obj).backStack;
                // With a size of 0 or 1 there is no earlier page to return to, so the exit
                // callback runs instead of navigating.
                if (stack.size() <= 1) {
                    ((Function0) this.second).invoke();
                } else if (stack.size() > 1) {
                    ((NavigationState) obj).clear();
                    ((IntState) this.fifth).getIntValue();
                    ((NavigationState) obj).setPending(null);
                    ((NavigationState) obj).setEvent(NavigationEvent.Finish);
                    ((NavigationState) obj).setMode(NavigationMode.NONE);
                    // Takes the top entry's URL after the state reset above and hands it to the
                    // listener.
                    String url = ((NavigationStackModel) stack.lastElement()).getUrl();
                    ((NavigationListener) this.third).navigateTo(url);
                }
                return Unit.INSTANCE;
        }
    }
}
