/*
 * Restart lambda for WindowStyles.SetupSystemUI. invoke takes the composer from its first argument
 * and ignores the second. It calls SetupSystemUI again with the captured activity, status flag,
 * transparency and navigation flags, and content lambda, plus $flags with its low bit set through
 * q_2.b0.
 */
package app.window;

import android.app.Activity;

import X.p_2;
import X.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WindowStyleLambda implements Function2 {
    public final Activity $activity;
    public final Boolean $isLightStatus;
    public final boolean $transparent;
    public final boolean $navigationBarLight;
    /**
     * Despite its name, this holds the content lambda received as composableLambda and is
     * forwarded as SetupSystemUI's composableLambda.
     */
    public final f0.b_2 $colorScheme;
    public final int $flags;

    @Override
    public final Object invoke(Object object, Object object2) {
        p_2 composer = (p_2) object;
        f0.b_2 colorScheme = this.$colorScheme;
        WindowStyles.SetupSystemUI(this.$activity, this.$isLightStatus, this.$transparent, this.$navigationBarLight, colorScheme, composer, q_2.b0(this.$flags | 1));
        return Unit.INSTANCE;
    }

    public WindowStyleLambda(Activity activity, Boolean isLightStatus, boolean transparent, boolean navigationBarLight, f0.b_2 composableLambda, int flags) {
        this.$activity = activity;
        this.$isLightStatus = isLightStatus;
        this.$transparent = transparent;
        this.$navigationBarLight = navigationBarLight;
        this.$colorScheme = composableLambda;
        this.$flags = flags;
    }
}
