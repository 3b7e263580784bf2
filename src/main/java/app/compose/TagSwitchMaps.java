/*
 * Lookup tables that turn TagThemeName and TagType constants into small case numbers by ordinal.
 * Each array has one slot per enum constant, listed constants get numbers from 1 upward, and
 * unlisted constants stay 0.
 */
package app.compose;

import com.sky.sport.common.domain.screen.TagThemeName;
import com.sky.sport.common.domain.screen.TagType;

public abstract class TagSwitchMaps {
    public static final int[] $SwitchMap$com$sky$sport$common$domain$screen$TagThemeName;
    public static final int[] $SwitchMap$com$sky$sport$common$domain$screen$TagType;

    static {
        int[] themeNames = new int[TagThemeName.values().length];
        // Each store sits in its own try block, so a constant missing from the enum at run time
        // throws NoSuchFieldError, which is ignored; its slot stays 0 and class initialization
        // continues.
        try {
            themeNames[TagThemeName.SignificanceBreaking.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            themeNames[TagThemeName.SignificanceHeroBreaking.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            themeNames[TagThemeName.SignificanceDefault.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, SignificanceLive, used by LiveTagRenderer, maps to 4, and
            // TagType.Significance below maps to 1.
            themeNames[TagThemeName.SignificanceLive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            themeNames[TagThemeName.SignificanceLivePlay.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            themeNames[TagThemeName.SignificanceTransfer.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            themeNames[TagThemeName.CategorySport.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sky$sport$common$domain$screen$TagThemeName = themeNames;
        int[] types = new int[TagType.values().length];
        try {
            types[TagType.Significance.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[TagType.Category.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sky$sport$common$domain$screen$TagType = types;
    }
}
