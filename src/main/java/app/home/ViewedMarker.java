package app.home;

import com.sky.sport.common.domain.screen.Component;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ViewedMarker implements Function0 {
    public final int kind;
    public final Component tile;

    public ViewedMarker(Component component, int i) {
        this.kind = i;
        this.tile = component;
    }

    @Override // kotlin.jvm.functions.Function0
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
