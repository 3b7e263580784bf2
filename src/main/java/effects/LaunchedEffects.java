package effects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

/** Starts a composition's effect (LaunchedEffect keyed on [key]) with an explicit composer. */
public final class LaunchedEffects {
    private LaunchedEffects() {
    }

    public static void start(Object effect, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, (Function2) effect, composer, 0);
    }
}
