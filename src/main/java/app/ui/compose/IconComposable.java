package app.ui.compose;

import S.x0_2;

import X.p_2;

import app.theme.GlobalTheme;
import app.window.WindowStyles;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.W_2;
import q0.v_2;

import w0.G_2;
import w0.f_2;
import w0.j_2;
import w0.k_2;
import w0.t_2;
import w0.z_2;

/**
 * Two shared icon bodies picked by kind: 0 draws the search icon and every other value draws the
 * clear icon.
 */
public final class IconComposable implements Function2 {
    public static final IconComposable searchIcon = new IconComposable(0);
    public static final IconComposable clearIcon = new IconComposable(1);
    public final int kind;

    public IconComposable(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                p_2 composer2 = (p_2) obj;
                int changed = ((Number) obj2).intValue();
                // The icon is drawn unless the low two bits of the changed mask equal 2 and z() is
                // true; in that case M() is called and nothing is drawn.
                if ((changed & 3) != 2 || !composer2.z()) {
                    f_2 imageVector2 = ia.a_2.c;
                    // The vector is built on first use and kept in a static field. Later calls
                    // reuse it, so the path code runs only while the field is still null.
                    if (imageVector2 == null) {
                        // Viewport and size are both 24 by 24, so the path coordinates below are
                        // in the same units as the icon's default size.
                        w0.e_2 vectorBuilder = new w0.e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = G_2.a;
                        W_2 solidBrush = new W_2(v_2.b);
                        p.e_2 pathBuilder = new p.e_2();
                        // The outer contour is a circle around (9.5, 9.5) with radius 6.5,
                        // reaching from x=3 to x=16. The handle runs from near (15.5, 14) out to
                        // the corner at about (20.49, 19).
                        pathBuilder.l(15.5f, 14.0f);
                        ArrayList arrayList = (ArrayList) pathBuilder.a;
                        arrayList.add(new t_2(-0.79f));
                        pathBuilder.j(-0.28f, -0.27f);
                        arrayList.add(new k_2(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f));
                        arrayList.add(new k_2(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f));
                        pathBuilder.o(3.0f, 5.91f, 3.0f, 9.5f);
                        pathBuilder.o(5.91f, 16.0f, 9.5f, 16.0f);
                        pathBuilder.g(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                        pathBuilder.j(0.27f, 0.28f);
                        arrayList.add(new z_2(0.79f));
                        pathBuilder.j(5.0f, 4.99f);
                        pathBuilder.i(20.49f, 19.0f);
                        pathBuilder.j(-4.99f, -5.0f);
                        // One close command instance ends both contours.
                        j_2 close = j_2.c;
                        arrayList.add(close);
                        // The second contour is a circle around the same centre with radius 4.5,
                        // spanning 5 to 14, inside the outer one.
                        pathBuilder.l(9.5f, 14.0f);
                        arrayList.add(new k_2(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f));
                        pathBuilder.o(7.01f, 5.0f, 9.5f, 5.0f);
                        pathBuilder.o(14.0f, 7.01f, 14.0f, 9.5f);
                        pathBuilder.o(11.99f, 14.0f, 9.5f, 14.0f);
                        arrayList.add(close);
                        // The path list has to be complete here, because the builder receives it
                        // together with the brush before b() builds the vector.
                        w0.e_2.a(vectorBuilder, arrayList, solidBrush);
                        f_2 builtVector = vectorBuilder.b();
                        // The cache is stored before drawing so the next composition skips the
                        // rebuild.
                        ia.a_2.c = builtVector;
                        imageVector2 = builtVector;
                    }
                    // The tint is read from the theme colours on every composition and is never
                    // cached with the vector.
                    x0_2.b(imageVector2, null, null, ((GlobalTheme) composer2.k(WindowStyles.compactInsetsLocal)).colors.o(), composer2, 48, 4);
                } else {
                    composer2.M();
                }
                return unit;
            // Any kind other than 0 lands here.
            default:
                p_2 composer3 = (p_2) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer3.z()) {
                    f_2 imageVector3 = fo.a_2.a;
                    if (imageVector3 == null) {
                        w0.e_2 vectorBuilder2 = new w0.e_2("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType2 = G_2.a;
                        W_2 solidBrush2 = new W_2(v_2.b);
                        p.e_2 pathBuilder2 = new p.e_2();
                        // Twelve points trace an X inside the 5..19 box around the centre (12,
                        // 12). Each arm's edge sits 1.41 units from the corner or centre point,
                        // for example 19 - 1.41 = 17.59.
                        pathBuilder2.l(19.0f, 6.41f);
                        pathBuilder2.i(17.59f, 5.0f);
                        pathBuilder2.i(12.0f, 10.59f);
                        pathBuilder2.i(6.41f, 5.0f);
                        pathBuilder2.i(5.0f, 6.41f);
                        pathBuilder2.i(10.59f, 12.0f);
                        pathBuilder2.i(5.0f, 17.59f);
                        pathBuilder2.i(6.41f, 19.0f);
                        pathBuilder2.i(12.0f, 13.41f);
                        pathBuilder2.i(17.59f, 19.0f);
                        pathBuilder2.i(19.0f, 17.59f);
                        pathBuilder2.i(13.41f, 12.0f);
                        ArrayList arrayList2 = (ArrayList) pathBuilder2.a;
                        arrayList2.add(j_2.c);
                        w0.e_2.a(vectorBuilder2, arrayList2, solidBrush2);
                        f_2 builtVector2 = vectorBuilder2.b();
                        fo.a_2.a = builtVector2;
                        imageVector3 = builtVector2;
                    }
                    // Unlike the search icon, this passes a content description and a tint
                    // argument of 0.
                    x0_2.b(imageVector3, Ho.e_2.V(2131886319, composer3), null, 0L, composer3, 0, 12);
                } else {
                    composer3.M();
                }
                return unit;
        }
    }
}
