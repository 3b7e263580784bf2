/*
 * Builds a lookup from ScreenType ordinals to case numbers. It is sized to the number of
 * ScreenType values; slots 3, 4, 5 and 6 get 1 to 4 and every other slot stays 0. Each assignment
 * sits in its own try block, so a NoSuchFieldError there skips only that slot.
 */
package app.viewmodel;

import app.navigation4.ScreenType;
import app.navigation4.ScreenTypeCompanion;

public abstract class WhenMappings {
    public static final int[] $SwitchMap$app$navigation4$ScreenType;

    static {
        int[] mapping = new int[ScreenType.values().length];
        try {
            ScreenTypeCompanion companion = ScreenType.Companion;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenTypeCompanion companion = ScreenType.Companion;
            mapping[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenTypeCompanion companion = ScreenType.Companion;
            mapping[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenTypeCompanion companion = ScreenType.Companion;
            mapping[6] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$navigation4$ScreenType = mapping;
    }
}
