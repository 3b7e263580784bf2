/*
 * Two composables draw a single subtitle line in the theme's text colour and subtitle typography.
 * SubtitleText places the text on a background built from the theme's background colour;
 * SubtitleTextInset builds its modifier without that step. Both follow the same order: derive a
 * dirty mask for text, skip or draw, remember a SemanticsSetter keyed on the text, then register a
 * DispatchLambda so the runtime can call the function again. Nothing is drawn for null text, but
 * the lambda is still registered.
 */
package app.tallalor;

import R0.TextStyle;

import S.y3_2;

import Um.Function1;

import W0.y_2;

import X.Composer;
import X.J_2;
import X.q0_2;

import app.compose.DispatchLambda;
import app.semantics.SemanticsSetter;
import app.theme.ThemeValues;
import app.window.WindowStyles;
import app.widgets.ModifierExtensions;

import j0.Modifier;

import q0.O_2;

/**
 * Composables for rendering subtitle tile items.
 */
public abstract class SubtitleComposables {

    public static final void SubtitleText(
            final String text,
            Composer composer,
            final int changed
    ) {
        composer.U(1101131400);
        int dirty;
        // Bits in mask 6 being set means the caller already reported the text's status. When they
        // are clear, composer.f(text) chooses between 4 and 2. Example: changed = 0 with f
        // returning true gives dirty = 4.
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The skip path needs the low two bits to equal 2 and composer.z() to agree; with dirty =
        // 4, (4 & 3) = 0, so this call goes on to draw.
        if ((dirty & 3) == 2 && composer.z()) {
            composer.M();
        } else if (text != null) {
            J_2 localTheme = WindowStyles.localTheme;
            long textColor = ((ThemeValues) composer.k(localTheme)).colors.textColor();
            TextStyle textStyle = TextStyle.a(
                    ((ThemeValues) composer.k(localTheme)).typography.subtitleStyle(),
                    0L,
                    0L,
                    y_2.f,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    16777211);
            Modifier background = androidx.compose.foundation.a_2.b(
                    ModifierExtensions.contentPadding(
                            androidx.compose.foundation.layout.d_2.d(j0.m.a, 1.0F),
                            0.0F, 0.0F, 0.0F, composer, 7),
                    ((ThemeValues) composer.k(localTheme)).colors.backgroundColor(),
                    O_2.a);
            float eventTypeHorizontalPaddingMd = 16;
            Modifier padded = androidx.compose.foundation.layout.b_2.k(
                    background,
                    eventTypeHorizontalPaddingMd,
                    eventTypeHorizontalPaddingMd,
                    eventTypeHorizontalPaddingMd,
                    2);
            composer.S(-1341978888);
            // dirty & 14 keeps the text bits. A value of 4 marks the text as changed, which forces
            // a new semantics block; the same value is forwarded as the changed mask of the text
            // call.
            int textChanged = dirty & 14;
            boolean textDiffers = textChanged == 4;
            Object obj = composer.I();
            // Rebuild the semantics block only when the text changed or nothing is remembered yet.
            if (textDiffers || obj == X.l.a) {
                obj = new SemanticsSetter(text, 2);
                composer.c0(obj);
            }
            Function1 semantics = (Function1) obj;
            composer.q(false);
            // The tag string is "subtitle-" plus the text, so two subtitles with the same text
            // carry the same tag.
            y3_2.b(
                    text,
                    androidx.compose.ui.platform.a_2.a(P0.l.b(padded, false, semantics), "subtitle-" + text),
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    new c1.i_2(5),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer, textChanged, 0, 65016);
        }
        // Registered whether or not anything was drawn. The original changed value, not dirty, is
        // stored. The third argument is 2 here and 3 in SubtitleTextInset, and it is the only
        // value that differs between the two registrations.
        q0_2 scope = composer.s();
        if (scope != null) {
            scope.d = new DispatchLambda(text, changed, 2);
        }
    }

    /**
     * Same flow as SubtitleText, except the modifier is built from 16, 10, 16 and 0 on j0.m.a with
     * no background step, and its semantics block and restart lambda carry 3 instead of 2.
     */
    public static final void SubtitleTextInset(
            final String text,
            Composer composer,
            final int changed
    ) {
        composer.U(-1280654999);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.z()) {
            composer.M();
        } else if (text != null) {
            J_2 localTheme = WindowStyles.localTheme;
            long textColor = ((ThemeValues) composer.k(localTheme)).colors.textColor();
            TextStyle textStyle = TextStyle.a(
                    ((ThemeValues) composer.k(localTheme)).typography.subtitleStyle(),
                    0L,
                    0L,
                    y_2.f,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    16777211);
            float eventTypeHorizontalPaddingMd = 16;
            Modifier padded = androidx.compose.foundation.layout.b_2.l(
                    j0.m.a,
                    eventTypeHorizontalPaddingMd,
                    10,
                    eventTypeHorizontalPaddingMd,
                    0.0F,
                    8);
            composer.S(-1330485831);
            int textChanged = dirty & 14;
            boolean textDiffers = textChanged == 4;
            Object obj = composer.I();
            // Rebuild the semantics block only when the text changed or nothing is remembered yet.
            if (textDiffers || obj == X.l.a) {
                obj = new SemanticsSetter(text, 3);
                composer.c0(obj);
            }
            Function1 semantics = (Function1) obj;
            composer.q(false);
            y3_2.b(
                    text,
                    androidx.compose.ui.platform.a_2.a(P0.l.b(padded, false, semantics), "subtitle-" + text),
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    new c1.i_2(5),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer, textChanged, 0, 65016);
        }
        q0_2 scope = composer.s();
        if (scope != null) {
            scope.d = new DispatchLambda(text, changed, 3);
        }
    }
}
