/*
 * Restart lambda that re-invokes one of two composables with the arguments captured at
 * construction. The PathSequence constructor sets $image to 1, which targets
 * LayoutHelpers.PathSequenceItem. The other constructor sets 0, which targets
 * ComposableLayouts.SelectableItem. invoke takes the composer from its first argument and ignores
 * the second. It passes $flags with its low bit set, and $flags2 unchanged, each through q_2.b0.
 */
package app.ui.scaffold;

import D.s0_2;

import E.E_2;

import X.q_2;

import components.ComposableLayouts;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import spacing.ContentPaddings;

import widgets.LayoutHelpers;
import widgets.PathSequence;

public final class ComposableContentLambda implements Function2 {
    public final int $image;
    /**
     * Holds a PathSequence when $image is 1 and a Function1 when it is 0. invoke casts it back on
     * that basis, so each constructor must keep this pairing or the cast fails.
     */
    public final Object $context;
    /**
     * A different type from the composer that invoke receives; it is forwarded as an ordinary
     * argument, while invoke's own argument goes in the composer position.
     */
    public final p_2 $composer;
    public final E_2 $modifier;
    public final s0_2 $shape;
    public final boolean $enabled;
    public final boolean $checked;
    public final boolean $selected;
    public final ButtonColors $colors;
    public final ContentPaddings $contentPadding;
    public final s0_2 $background;
    public final float $elevation;
    public final Function1 $icon;
    public final Function1 $trailing;
    public final int $flags;
    public final int $flags2;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.p_2 composer = (X.p_2) obj;
        // $image selects which composable this restart lambda re-invokes
        switch (this.$image) {
            case 0: {
                // SelectableItem takes $composer first, $icon second and $context last, as its
                // Function1 argument.
                ComposableLayouts.SelectableItem(this.$composer, this.$icon, this.$modifier, this.$shape, this.$enabled, this.$checked, this.$selected, this.$colors, this.$contentPadding, this.$background, this.$elevation, this.$trailing, (Function1) this.$context, composer, q_2.b0(this.$flags | 1), q_2.b0(this.$flags2));
                return Unit.INSTANCE;
            }
            // Any $image other than 0 lands here; only the constructors set it, using 0 or 1.
            default: {
                // PathSequenceItem takes $context first, and takes $icon and $trailing after
                // $elevation.
                LayoutHelpers.PathSequenceItem((PathSequence) this.$context, this.$composer, this.$modifier, this.$shape, this.$enabled, this.$checked, this.$selected, this.$colors, this.$contentPadding, this.$background, this.$elevation, this.$icon, this.$trailing, composer, q_2.b0(this.$flags | 1), q_2.b0(this.$flags2));
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableContentLambda(PathSequence sequence, p_2 composer, E_2 modifier, s0_2 shape, boolean enabled, boolean checked, boolean selected, ButtonColors colors, ContentPaddings contentPadding, s0_2 background, float elevation, Function1 icon, Function1 trailing, int flags, int flags2) {
        this.$image = 1;
        this.$context = sequence;
        this.$composer = composer;
        this.$modifier = modifier;
        this.$shape = shape;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$selected = selected;
        this.$colors = colors;
        this.$contentPadding = contentPadding;
        this.$background = background;
        this.$elevation = elevation;
        this.$icon = icon;
        this.$trailing = trailing;
        this.$flags = flags;
        this.$flags2 = flags2;
    }

    public ComposableContentLambda(p_2 composer, Function1 icon, E_2 modifier, s0_2 shape, boolean enabled, boolean checked, boolean selected, ButtonColors colors, ContentPaddings contentPadding, s0_2 background, float elevation, Function1 trailing, Function1 context, int flags, int flags2) {
        this.$image = 0;
        this.$composer = composer;
        this.$icon = icon;
        this.$modifier = modifier;
        this.$shape = shape;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$selected = selected;
        this.$colors = colors;
        this.$contentPadding = contentPadding;
        this.$background = background;
        this.$elevation = elevation;
        this.$trailing = trailing;
        this.$context = context;
        this.$flags = flags;
        this.$flags2 = flags2;
    }
}
