/*
 * Builds a switch table once, when the class initialises, that maps each FootballState ordinal to
 * a case number: Live 1, Post 2, Cancelled 3, Pre 4. Slots for any other constants stay 0.
 */
package app.layout.badge;

import com.sky.sport.common.domain.screen.Component;

public abstract class FootballStateMappings {
    public static final int[] $SwitchMap$com$sky$sport$common$domain$screen$Component$TallaLor$FootballRugbyMatch$FootballState;

    static {
        int[] is = new int[Component.TallaLor.FootballRugbyMatch.FootballState.values().length];
        // Each lookup has its own try. If a constant is absent at run time, NoSuchFieldError is
        // swallowed and only that slot stays 0, while the rest are still filled.
        try {
            is[Component.TallaLor.FootballRugbyMatch.FootballState.Live.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Component.TallaLor.FootballRugbyMatch.FootballState.Post.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Component.TallaLor.FootballRugbyMatch.FootballState.Cancelled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Component.TallaLor.FootballRugbyMatch.FootballState.Pre.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sky$sport$common$domain$screen$Component$TallaLor$FootballRugbyMatch$FootballState = is;
    }
}
