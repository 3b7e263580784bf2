/*
 * Holds an EffectState, exposed as the final navigator field, for callers that need it.
 */
package app.home;

import app.effects2.EffectState;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class NavigatorHolder {
    public final EffectState navigator;

    public NavigatorHolder(LifecycleCoroutineScope lifecycleScope, EffectState effectState) {
        this.navigator = effectState;
    }
}
