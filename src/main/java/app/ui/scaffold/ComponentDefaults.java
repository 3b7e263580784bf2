/*
 * Supplies shared spacing constants, a default padding and factories for button colors and content
 * paddings. The static block fixes the spacing values once. Both factories build their result
 * between composer.T and composer.q(false). defaultColors falls back on colors read through
 * composer.k(D_2.a), and defaultContentPadding reads the spacing constants.
 */
package app.ui.scaffold;

import D.t0_2;

import P.B_2;
import P.D_2;

import X.p_2;

import spacing.ContentPaddings;

public abstract class ComponentDefaults {

    public static final t0_2 DefaultPadding;
    public static final float TinySpacing;
    public static final float NoSpacing;
    public static final float SmallSpacing;
    public static final float MediumSpacing;
    public static final float LargeSpacing;

    static {
        float padding = 16;
        SmallSpacing = 4;
        MediumSpacing = 8;
        // Must follow MediumSpacing's assignment because it copies that value, so LargeSpacing
        // ends as 8. TinySpacing on the next line likewise copies SmallSpacing and ends as 4.
        LargeSpacing = ComponentDefaults.MediumSpacing;
        TinySpacing = ComponentDefaults.SmallSpacing;
        NoSpacing = 0;
        DefaultPadding = new t0_2(padding, padding, padding, padding);
    }

    public static ButtonColors defaultColors(long containerColor, long contentColor, long altContainerColor, long altContentColor, p_2 composer, int changed, int defaults) {
        composer.T(-1978391194);
        // Each set bit of defaults replaces one argument: 1 the container color, 2 the content
        // color, 4 the alternate container, 8 the alternate content. For example, defaults = 3
        // replaces both main colors and keeps the caller's alternate pair.
        if ((defaults & 1) != 0) {
            containerColor = ((B_2)composer.k(D_2.a)).a();
        }
        // The content color is derived from containerColor after the default above has been
        // applied, so the container must be resolved first.
        long resolvedContentColor = (defaults & 2) != 0 ? D_2.b(containerColor, composer) : contentColor;
        if ((defaults & 4) != 0) {
            altContainerColor = ((B_2)composer.k(D_2.a)).c();
        }
        long resolvedAltContentColor = (defaults & 8) != 0 ? D_2.b(altContainerColor, composer) : altContentColor;
        // The fifth color is read the same way as the alternate container default, whatever
        // defaults holds.
        long lastColor = ((B_2)composer.k(D_2.a)).c();
        ButtonColors colors = new ButtonColors(containerColor, resolvedContentColor, altContainerColor, resolvedAltContentColor, lastColor);
        composer.q(false);
        return colors;
    }

    public static ContentPaddings defaultContentPadding(p_2 composer) {
        composer.T(-1999538687);
        t0_2 dimens = androidx.compose.foundation.layout.b_2.c(0.0f, ComponentDefaults.SmallSpacing, 0.0f, 0.0f, 13);
        t0_2 dimens3 = androidx.compose.foundation.layout.b_2.c(ComponentDefaults.MediumSpacing, 0.0f, 0.0f, 0.0f, 14);
        t0_2 dimens2 = androidx.compose.foundation.layout.b_2.c(0.0f, ComponentDefaults.LargeSpacing, ComponentDefaults.TinySpacing, 0.0f, 9);
        t0_2 dimens4 = new t0_2(ComponentDefaults.NoSpacing, ComponentDefaults.NoSpacing, ComponentDefaults.NoSpacing, ComponentDefaults.NoSpacing);
        // dimens carries SmallSpacing, dimens3 MediumSpacing, dimens2 LargeSpacing and
        // TinySpacing, and dimens4 is zero on all sides. They are passed in that order, not in the
        // numeric order of their names.
        ContentPaddings paddings = new ContentPaddings(dimens, dimens3, dimens2, dimens4);
        composer.q(false);
        return paddings;
    }
}
