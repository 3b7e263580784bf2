package app.home;

import effects.EffectState;
import lifecycle.LifecycleScope;

/**
 * Keeps only the EffectState given at construction as the navigator.
 */
public final class NavigatorHolder {
    public final EffectState navigator;

    public NavigatorHolder(LifecycleScope lifecycleScope, EffectState effectState) {
        this.navigator = effectState;
    }
}
