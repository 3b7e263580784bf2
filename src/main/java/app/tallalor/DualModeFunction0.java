package app.tallalor;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.screen.component.ComponentRenderer;
import app.theme2.ColorScheme;

import layout.LayoutBounds;

/** Callback that stores the explicit preferences; both kinds do the same. */
public final class DualModeFunction0 implements Function0 {

    public final int kind;
    public final LayoutBounds scope;
    public final ColorScheme source;

    public DualModeFunction0(LayoutBounds scope, ColorScheme source, int kind) {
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
                return Unit.INSTANCE;
            default:
                ComponentRenderer.storePeldaLio(this.scope, this.source);
                return Unit.INSTANCE;
        }
    }
}
