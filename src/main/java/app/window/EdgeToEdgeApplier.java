package app.window;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the status bar appearance on the window. It does nothing when the window is null, for
 * example when the view's context is not an Activity.
 */
public final class EdgeToEdgeApplier implements Function0 {
    public final Window $window;
    public final View $decorView;
    public final boolean $isLightStatusBar;

    @Override
    public final Object invoke() {
        block4: {
            Window window = this.$window;
            if (window == null) break block4;
            View decorView = this.$decorView;
            // The public constructor picks the controller as the decompiled code did: on API 30+ the
            // platform insets controller with the window attached, else the decor view's flags.
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            boolean lightStatusBar = this.$isLightStatusBar;
            // The negated value is passed. TransparentSystemBars supplies darkTheme here, so in
            // light theme this receives true.
            insetsController.setAppearanceLightStatusBars(!lightStatusBar);
        }
        return Unit.INSTANCE;
    }

    public EdgeToEdgeApplier(Window window, View view, boolean isLightStatusBar) {
        this.$window = window;
        this.$decorView = view;
        this.$isLightStatusBar = isLightStatusBar;
    }
}
