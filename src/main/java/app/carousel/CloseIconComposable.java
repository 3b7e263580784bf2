/*
 * Draws the Filled.Close vector with the theme's icon tint. The vector is built on first use and
 * kept in the static field gk.h_2.a, so later calls reuse it. The vector, a value from Ho.e_2.V
 * and the tint are then passed to S.x0_2.b.
 */
package app.carousel;

import app.theme.SkyThemeGlobal;

import app.window.WindowStyles;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.W_2;
import q0.v_2;

public final class CloseIconComposable implements Function2 {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        X.p_2 composer = (X.p_2) composerValue;
        // When the low two changed bits equal 2 and composer.z() is true, only composer.M() runs
        // and nothing is drawn.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.z()) {
            composer.M();
        } else {
            w0.f_2 icon = gk.h_2.a;
            // Build the close icon vector once and cache it.
            if (icon == null) {
                // A 24 by 24 builder named Filled.Close; the path points below are appended to it
                // as a single node list with a W_2 fill.
                w0.e_2 builder = new w0.e_2("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = w0.G_2.a;
                W_2 fill = new W_2(v_2.b);
                p.e_2 path = new p.e_2();
                path.l(19.0f, 6.41f);
                path.i(17.59f, 5.0f);
                path.i(12.0f, 10.59f);
                path.i(6.41f, 5.0f);
                path.i(5.0f, 6.41f);
                path.i(10.59f, 12.0f);
                path.i(5.0f, 17.59f);
                path.i(6.41f, 19.0f);
                path.i(12.0f, 13.41f);
                path.i(17.59f, 19.0f);
                path.i(19.0f, 17.59f);
                path.i(13.41f, 12.0f);
                ArrayList nodes = (ArrayList) path.a;
                nodes.add(w0.j_2.c);
                w0.e_2.a(builder, nodes, fill);
                icon = builder.b();
                gk.h_2.a = icon;
            }
            // The tint is iconTint() of the SkyThemeGlobal that composer.k returns for
            // WindowStyles.localTheme.
            S.x0_2.b(icon, Ho.e_2.V(2131886320, composer), null, ((SkyThemeGlobal) composer.k(WindowStyles.localTheme)).colors.iconTint(), composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
