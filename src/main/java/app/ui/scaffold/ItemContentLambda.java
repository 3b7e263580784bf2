/*
 * Restart lambda that re-calls LayoutHelpers.TimelineItemCard with one TimelineItem and the values
 * captured at construction: layout, state, styling, icons, label and title. invoke reads the
 * active composer from its first argument and ignores the second. It forwards $flags with its low
 * bit set and $flags2 unchanged, each through q_2.b0, then returns Unit.
 */
package app.ui.scaffold;

import D.s0_2;

import E.E_2;

import Um.f_2;

import X.q_2;

import items.TimelineItem;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import spacing.ContentPaddings;

import widgets.LayoutHelpers;

public final class ItemContentLambda implements Function2 {
    public final TimelineItem $item;
    /**
     * A different type from the composer that invoke receives; it is forwarded as the card's
     * second argument.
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
    public final Function1 $leadingIcon;
    public final Function1 $trailingIcon;
    public final f_2 $label;
    public final String $title;
    public final int $flags;
    /**
     * The second flag word, forwarded without the low-bit change applied to $flags.
     */
    public final int $flags2;

    @Override
    public final Object invoke(Object object, Object object2) {
        X.p_2 composer = (X.p_2) object;
        f_2 label = this.$label;
        String title = this.$title;
        // The argument order must match TimelineItemCard's parameters: label and title follow the
        // two icon functions, and the active composer follows title.
        LayoutHelpers.TimelineItemCard(this.$item, this.$composer, this.$modifier, this.$shape, this.$enabled, this.$checked, this.$selected, this.$colors, this.$contentPadding, this.$background, this.$elevation, this.$leadingIcon, this.$trailingIcon, label, title, composer, q_2.b0(this.$flags | 1), q_2.b0(this.$flags2));
        return Unit.INSTANCE;
    }

    public ItemContentLambda(TimelineItem timelineItem, p_2 composer, E_2 modifier, s0_2 shape, boolean enabled, boolean checked, boolean selected, ButtonColors buttonColors, ContentPaddings contentPadding, s0_2 background, float elevation, Function1 leadingIcon, Function1 trailingIcon, f_2 label, String title, int flags, int flags2) {
        this.$item = timelineItem;
        this.$composer = composer;
        this.$modifier = modifier;
        this.$shape = shape;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$selected = selected;
        this.$colors = buttonColors;
        this.$contentPadding = contentPadding;
        this.$background = background;
        this.$elevation = elevation;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$label = label;
        this.$title = title;
        this.$flags = flags;
        this.$flags2 = flags2;
    }
}
