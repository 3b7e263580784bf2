/*
 * Builds two lookup tables, indexed by enum ordinal, that turn ActionOption and ActionType values
 * into small case numbers for BackNavigationAction's switch. Unlisted ordinals stay 0, which sends
 * them to that switch's fallback path.
 */
package app.navigation3;

import app.navigation4.ActionOption;
import app.navigation4.ActionType;

// Maps enum ordinals to the case numbers used by the navigation switches.
public abstract class EnumMappings {
    public static final int[] $SwitchMap$app$navigation4$ActionOption;
    public static final int[] $SwitchMap$app$navigation4$ActionType;

    static {
        int[] iArr = new int[ActionOption.values().length];
        try {
            ActionOption.Companion companion = ActionOption.Companion;
            // The option with ordinal 5 maps to case 1, 7 to 2, 6 to 3 and 8 to 4. Each write sits
            // in a try that ignores NoSuchFieldError, which leaves that entry 0.
            iArr[5] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ActionOption.Companion companion2 = ActionOption.Companion;
            iArr[7] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ActionOption.Companion companion3 = ActionOption.Companion;
            iArr[6] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ActionOption.Companion companion4 = ActionOption.Companion;
            iArr[8] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$app$navigation4$ActionOption = iArr;
        int[] iArr2 = new int[ActionType.values().length];
        try {
            ActionType.Companion companion5 = ActionType.Companion;
            // Only the ActionType with ordinal 2 gets a nonzero case, and it is the only type for
            // which BackNavigationAction consults the option table.
            iArr2[2] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$app$navigation4$ActionType = iArr2;
    }
}
