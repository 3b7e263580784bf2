package backhandler;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** Registers a back handler (androidx BackHandler) with an explicit composer. */
public final class BackHandling {
    private BackHandling() {
    }

    public static void register(boolean disabled, Function0 onBack, Composer composer, int changed) {
        BackHandlerKt.BackHandler(!disabled, onBack, composer, changed, 0);
    }
}
