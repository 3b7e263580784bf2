package app.tallalor;

import Gm.Unit;

import Um.Function0;

import app.prefs.PreferenceScope;
import app.screen.component.ComponentRenderer;
import app.theme2.ColorScheme;

/** Callback that stores the explicit preferences; both kinds do the same. */
public final class DualModeFunction0 implements Function0 {

    public final int kind;
    public final PreferenceScope scope;
    public final ColorScheme source;

    public DualModeFunction0(PreferenceScope scope, ColorScheme source, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Every kind value reaches the same storePeldaLio call with the same scope and
        // source. A change to one branch alone would make the kinds behave differently.
        switch (this.kind) {
            case 0:
                ComponentRenderer.storePeldaLio(this.scope, this.source);
                return Unit.a;
            default:
                ComponentRenderer.storePeldaLio(this.scope, this.source);
                return Unit.a;
        }
    }
}
