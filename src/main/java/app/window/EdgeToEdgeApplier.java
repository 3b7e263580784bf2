package app.window;

import A1.m;

import Q1.D0_2;
import Q1.E0_2;

import android.os.Build;
import android.view.View;
import android.view.Window;

import ka.f_2;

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
            m viewWrapper = new m(decorView);
            f_2 insetsController;
            // API 30+ goes through the platform insets controller
            if (Build.VERSION.SDK_INT >= 30) {
                E0_2 modernInsetsController = new E0_2(window.getInsetsController(), viewWrapper);
                insetsController = modernInsetsController;
                // The window is attached after construction, so the controller sees it before e0
                // is called.
                modernInsetsController.f = window;
            } else {
                insetsController = new D0_2(window, viewWrapper);
            }
            boolean lightStatusBar = this.$isLightStatusBar;
            // The negated value is passed. TransparentSystemBars supplies darkTheme here, so in
            // light theme this receives true.
            insetsController.e0(!lightStatusBar);
        }
        return Unit.INSTANCE;
    }

    public EdgeToEdgeApplier(Window window, View view, boolean isLightStatusBar) {
        this.$window = window;
        this.$decorView = view;
        this.$isLightStatusBar = isLightStatusBar;
    }
}
