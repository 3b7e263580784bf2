package app.home;

import com.sky.sport.common.domain.screen.Component;
import functions.Action;
import lang.Unit;

public final class ViewedMarker implements Action {
    public final int kind;
    public final Component tile;

    public ViewedMarker(Component component, int i) {
        this.kind = i;
        this.tile = component;
    }

    @Override // functions.Action
    public final Object invoke() {
        // kind 0 expects a CarouselGrid and any other kind a LiveTallaLor. The wrong tile type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((Component.CarouselGrid) this.tile).setViewed(true);
                return Unit.INSTANCE;
            default:
                ((Component.LiveTallaLor) this.tile).setViewed(true);
                return Unit.INSTANCE;
        }
    }
}
