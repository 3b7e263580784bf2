/*
 * Chooses among three drawings by variant, using one stored content object and one enabled flag.
 * Variant 0 draws a nav item icon. Variant 1 hands a Function0 to A0.d_2.g. Any other variant
 * builds a color set and text styles and draws the stored f0.b_2 content through S.z0_2.a. Every
 * branch first applies the same skip test on the int argument and composer.z(), and each branch
 * casts content to a different type.
 */
package app.ui.content;

import R0.L_2;

import S.C3_2;
import S.M_2;
import S.O_2;
import S.a2_2;

import Tb.z0_2;

import X.X0_2;

import app.theme2.DefaultColorScheme;

import app.theme.LightColorScheme;

import kotlin.Function;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import app.compose.ReplayLambda;

import app.navigation4.BottomNavItem;

import navitems.NavBarItems;

import q0.v_2;

/**
 * content must match the variant: a BottomNavItem for 0, a Function0 for 1 and an f0.b_2 for any
 * other value. A mismatch fails with a ClassCastException at invoke time.
 */
public final class SwitchingLambda implements Function2 {
    public final int variant;
    public final Object content;
    public final boolean enabled;

    /**
     * This constructor accepts any kotlin Function and any variant. It is the only way to reach
     * variants other than 0, so the caller must pass content whose type fits that variant.
     */
    public SwitchingLambda(boolean enabled, Function function, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.content = function;
    }

    /**
     * This constructor always selects variant 0, so content is the BottomNavItem whose icon is
     * drawn.
     */
    public SwitchingLambda(BottomNavItem bottomNavItem, boolean enabled) {
        this.variant = 0;
        this.content = bottomNavItem;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object content = this.content;
        boolean enabled = this.enabled;
        switch (this.variant) {
            case 0: {
                X.p_2 composer = (X.p_2) obj;
                // The skip test is repeated in each branch. When the int's low two bits equal 2
                // and composer.z() returns true, the branch calls composer.M() and draws nothing.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    BottomNavItem item = (BottomNavItem) content;
                    NavBarItems.ItemIcon(item.icon, enabled, composer, 0);
                }
                return unit;
            }
            case 1: {
                X.p_2 composer = (X.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // content is cast to Function0 here, so a variant 1 instance built with a
                    // different kind of Function fails at this line.
                    A0.d_2.g(enabled, (Function0) content, composer);
                }
                return unit;
            }
            default: {
                X.p_2 composer = (X.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The color set is rebuilt only when composer.g(enabled) returns true or
                    // composer.I() returns X.l.a. In that case the new M_2 is handed to
                    // composer.c0. Otherwise the object returned by composer.I() is reused as it
                    // is.
                    composer.S(-2055459674);
                    boolean modified = composer.g(enabled);
                    Object remembered = composer.I();
                    if (modified || remembered == X.l.a) {
                        if (enabled) {
                            long primaryGradientColor = DefaultColorScheme.primaryGradientColor;
                            long scrimColor = DefaultColorScheme.scrimColor;
                            long surfaceColor = DefaultColorScheme.surfaceColor;
                            long surfaceContainerHighColor = DefaultColorScheme.surfaceContainerHighColor;
                            long onPrimaryDisabled = DefaultColorScheme.onPrimaryDisabled;
                            long transparent = v_2.b;
                            long black = v_2.e;
                            X0_2 colorSchemeLocal = O_2.a;
                            // When enabled is true, the 36 colors come from DefaultColorScheme,
                            // v_2 and V.b_2. primaryGradientColor fills three slots, and
                            // transparent and black fill several others.
                            remembered = new M_2(
                                    primaryGradientColor,
                                    transparent,
                                    V.b_2.m,
                                    V.b_2.f,
                                    V.b_2.c,
                                    primaryGradientColor,
                                    black,
                                    scrimColor,
                                    V.b_2.g,
                                    V.b_2.w,
                                    V.b_2.i,
                                    V.b_2.x,
                                    V.b_2.j,
                                    surfaceColor,
                                    black,
                                    surfaceContainerHighColor,
                                    transparent,
                                    V.b_2.v,
                                    V.b_2.h,
                                    primaryGradientColor,
                                    V.b_2.d,
                                    V.b_2.b,
                                    onPrimaryDisabled,
                                    transparent,
                                    V.b_2.a,
                                    V.b_2.e,
                                    V.b_2.k,
                                    V.b_2.l,
                                    V.b_2.n,
                                    V.b_2.o,
                                    V.b_2.u,
                                    V.b_2.p,
                                    V.b_2.q,
                                    V.b_2.r,
                                    V.b_2.s,
                                    V.b_2.t
                            );
                        } else {
                            long primaryGradientColor2 = LightColorScheme.primaryGradientColor;
                            long scrimColor2 = LightColorScheme.scrimColor;
                            long surfaceColor2 = LightColorScheme.surfaceColor;
                            long surfaceContainerHighColor2 = LightColorScheme.surfaceContainerHighColor;
                            long baseNavBackgroundColor = LightColorScheme.onPrimaryDisabled;
                            long baseNavItemSelectedColor = v_2.e;
                            long transparent2 = v_2.b;
                            // When enabled is false, the colors come from LightColorScheme through
                            // O_2.e with twelve arguments. A later call with enabled true instead
                            // rebuilds from DefaultColorScheme.
                            remembered = O_2.e(primaryGradientColor2, baseNavItemSelectedColor, primaryGradientColor2, transparent2, scrimColor2, surfaceColor2, transparent2, surfaceContainerHighColor2, transparent2, baseNavBackgroundColor, transparent2, -12706020);
                        }
                        composer.c0(remembered);
                    }
                    // remembered holds an M_2 on both paths, because each path either builds one
                    // or reuses the object obtained from composer.I().
                    M_2 defaultNavColors = (M_2) remembered;
                    composer.q(false);
                    L_2 baseTextStyle = new L_2(v_2.j, z0_2.S(70), null, null, 0L, c1.j_2.d, 0, 0L, 16773116);
                    // All fifteen text style slots share the same L_2 instance, so every nav text
                    // uses one color and size.
                    C3_2 navItemTextStyles = new C3_2(baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle, baseTextStyle);
                    float f = 0;
                    // The shape arguments are J.e_2.a(4) followed by two J.e_2.a(0). content is
                    // cast to f0.b_2 and wrapped in a ReplayLambda of kind 2 before f0.c_2.c turns
                    // it into the drawn content.
                    S.z0_2.a(defaultNavColors, new a2_2(J.e_2.a(4), J.e_2.a(f), J.e_2.a(f), 17), navItemTextStyles,
                            f0.c_2.c(-238290211, new ReplayLambda((f0.b_2) content, 2), composer), composer, 3072);
                }
                return unit;
            }
        }
    }
}
