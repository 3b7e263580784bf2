/*
 * Restart lambda that calls LayoutHelpers.IconItem again. It passes the icon, state flags, colors,
 * paddings, text style, indicator and click handler captured at construction.
 */
package app.ui.scaffold;

import D.s0_2;

import P.s1_2;

import X.p_2;
import X.q_2;

import icons.Icon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import spacing.ContentPaddings;

import widgets.LayoutHelpers;

public final class ExtraContentLambda implements Function2 {
    public final Icon $icon;
    public final boolean $enabled;
    public final boolean $checked;
    public final boolean $highlighted;
    public final ButtonColors $colors;
    public final ContentPaddings $contentPadding;
    public final s0_2 $textStyle;
    public final s1_2 $indicator;
    public final ActionHandler $onClick;
    /**
     * The caller's flag word, stored as given; the low bit is added only when invoke forwards it.
     */
    public final int $flags;

    @Override
    public final Object invoke(Object object, Object object2) {
        p_2 composer = (p_2) object;
        ActionHandler onClick = this.$onClick;
        // The composer comes from invoke's first argument and the second is ignored. There is only
        // one flags word here, passed through q_2.b0 with its low bit set.
        LayoutHelpers.IconItem(this.$icon, this.$enabled, this.$checked, this.$highlighted, this.$colors, this.$contentPadding, this.$textStyle, this.$indicator, onClick, composer, q_2.b0(this.$flags | 1));
        return Unit.INSTANCE;
    }

    public ExtraContentLambda(Icon icon, boolean enabled, boolean checked, boolean highlighted, ButtonColors buttonColors, ContentPaddings contentPadding, s0_2 textStyle, s1_2 indicator, ActionHandler actionHandler, int flags) {
        this.$icon = icon;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$highlighted = highlighted;
        this.$colors = buttonColors;
        this.$contentPadding = contentPadding;
        this.$textStyle = textStyle;
        this.$indicator = indicator;
        this.$onClick = actionHandler;
        this.$flags = flags;
    }
}
