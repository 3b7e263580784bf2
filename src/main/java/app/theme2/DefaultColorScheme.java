/*
 * Provides the app's default ColorScheme as one shared instance backed by static constants. The
 * static block computes every value once, at class initialization, through ColorKt.Color, and
 * wraps gradient stops with ColorBoxes.box into lists. Each getter then returns its field, except
 * getPlaceholder, getPrimaryButton and getIconTint, which build a color from a literal on every
 * call. Several fields copy earlier fields instead of taking a literal, so statement order in the
 * block matters. Because the getters read only static state, every instance reports the same
 * colors.
 */
package app.theme2;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Default color scheme singleton.
 */
public final class DefaultColorScheme implements ColorScheme {
    /**
     * Created ahead of the static block. The implicit constructor reads no fields, and the JVM
     * finishes the whole static initializer before another class can use INSTANCE, so code outside
     * this class sees every color already set.
     */
    public static final DefaultColorScheme INSTANCE = new DefaultColorScheme();
    public static final long textPrimary;
    public static final long textSecondary;
    public static final long textTertiary;
    public static final long surface;
    public static final long surfaceOverlay;
    public static final List glassGradient;
    public static final long background;
    public static final long onBackground;
    /**
     * Reachable only as DefaultColorScheme.primary; no ColorScheme getter returns it, and
     * getPrimaryButton builds its value from a different literal.
     */
    public static final long primary;
    /**
     * Its second stop uses the same literal as primary, but as a separate value, so editing
     * primary does not change this list.
     */
    public static final List primaryGradient;
    public static final long success;
    /**
     * Has no ColorScheme getter; errorGradient is built from its own literals and does not read
     * this field.
     */
    public static final long error;
    public static final List errorGradient;
    public static final long warning;
    public static final List warningGradient;
    /**
     * Built from the same literal as warning and the last stop of warningGradient; the three are
     * independent constants, so retinting one leaves the others as they are.
     */
    public static final long highlight;
    public static final long secondary;
    public static final List secondaryGradient;
    /**
     * Exposed only as a static field; ColorScheme has no getter for it.
     */
    public static final List liveGradient;
    /**
     * Holds the same two literals as lightButtonGradient, yet is a distinct list object that no
     * getter returns.
     */
    public static final List lightGradient;
    public static final long shadow;
    public static final long shadowLight;
    public static final long shadowMedium;
    public static final long divider;
    public static final long icon;
    public static final long onPrimary;
    public static final long onHighlight;
    public static final long border;
    public static final List scrimGradient;
    /**
     * Copied from background in the static block, so it always equals getBackground.
     */
    public static final long navigationBackground;
    public static final long card;
    public static final List buttonGradient;
    /**
     * No ColorScheme getter returns this list or bottomShade, so code must read the fields
     * directly.
     */
    public static final List imageShade;
    public static final List bottomShade;
    public static final long chipBackground;
    public static final long chipBorder;
    public static final long chipBackgroundDisabled;
    public static final long inputBackground;
    public static final long inputBorder;
    public static final List chipGradient;
    public static final long inputText;
    public static final long buttonText;
    public static final long buttonDisabled;
    public static final long hint;
    public static final long tabBackground;
    public static final long sheet;
    public static final long dialog;
    public static final List lightButtonGradient;
    public static final List pressedButtonGradient;
    /**
     * The very list object that is also stored in selectedGradient, so both names share one
     * instance.
     */
    public static final List accentGradient;
    public static final long ripple;
    public static final long rippleLight;
    public static final long link;
    public static final long selectedText;
    public static final long overlay;
    public static final long selectedBackground;
    public static final List selectedGradient;
    public static final long unselectedBackground;
    public static final List cardGradient;
    public static final List transparentGradient;
    public static final long cardBorder;
    public static final long cardElevated;
    public static final long tabSelectedText;
    public static final List tabIndicatorGradient;
    public static final long tabIndicator;
    public static final long badgeText;
    public static final long textDisabled;
    public static final long progressTrack;
    public static final long textLight;
    public static final long skeleton;
    public static final long skeletonHighlight;
    public static final long switchTrack;
    public static final List switchGradient;
    public static final long switchThumbOff;
    public static final long searchBackground;
    public static final long accent;
    public static final long focus;
    public static final long menu;
    public static final long info;
    public static final long checkbox;
    public static final long disabled;

    static {
        ColorKt.Color(4294112509L);
        ColorKt.Color(4280493364L);
        textPrimary = ColorKt.Color(4294967295L);
        textSecondary = ColorKt.Color(4293322470L);
        textTertiary = ColorKt.Color(4291611852L);
        surface = ColorKt.Color(4279967288L);
        // Literals that fit in an int take the Color(Int) overload, and larger ones carry an L
        // suffix for Color(Long). Compose reads both as the same 32-bit ARGB layout, so a value
        // can move between forms only if its low 32 bits stay the same.
        surfaceOverlay = ColorKt.Color(352321535);
        // Gradient arrays hold boxed Color objects, so each packed long is boxed by
        // ColorBoxes.box; stops follow array order.
        glassGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(872415231)), ColorBoxes.box(ColorKt.Color(452984831))});
        // navigationBackground later copies this value, so changing it changes both.
        background = ColorKt.Color(4278191899L);
        onBackground = ColorKt.Color(4294967295L);
        primary = ColorKt.Color(4278215930L);
        primaryGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4282157823L)), ColorBoxes.box(ColorKt.Color(4278215930L))});
        ColorKt.Color(4282826239L);
        success = ColorKt.Color(4280916276L);
        error = ColorKt.Color(4293526042L);
        ColorKt.Color(4292609307L);
        errorGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4294708517L)), ColorBoxes.box(ColorKt.Color(4292609307L))});
        warning = ColorKt.Color(4294828032L);
        warningGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4294963061L)), ColorBoxes.box(ColorKt.Color(4294828032L))});
        highlight = ColorKt.Color(4294828032L);
        secondary = ColorKt.Color(4278200977L);
        secondaryGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4278203845L)), ColorBoxes.box(ColorKt.Color(4278200977L))});
        ColorKt.Color(4293787648L);
        liveGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4293787648L)), ColorBoxes.box(ColorKt.Color(4292092705L))});
        ColorKt.Color(4294112509L);
        lightGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4294309887L)), ColorBoxes.box(ColorKt.Color(4292730860L))});
        shadow = ColorKt.Color(436207616);
        shadowLight = ColorKt.Color(167772160);
        ColorKt.Color(0);
        shadowMedium = ColorKt.Color(301989888);
        divider = ColorKt.Color(352321535);
        ColorKt.Color(4293059298L);
        icon = ColorKt.Color(4294967295L);
        ColorKt.Color(4280716001L);
        ColorKt.Color(4293059298L);
        onPrimary = ColorKt.Color(4294967295L);
        onHighlight = ColorKt.Color(4278190080L);
        ColorKt.Color(4280032284L);
        border = ColorKt.Color(268435455);
        // Unlike most gradients here, this one has three stops; callers that draw it get them in
        // this order.
        scrimGradient = CollectionsKt.listOf(new Color[]{
                ColorBoxes.box(ColorKt.Color(527399)),
                ColorBoxes.box(ColorKt.Color(2785545255L)),
                ColorBoxes.box(ColorKt.Color(3842509863L))});
        // Must stay after background is assigned: Java refuses to read a blank static final by
        // simple name before it is definitely assigned, so moving this line up fails compilation.
        navigationBackground = background;
        card = ColorKt.Color(4279967544L);
        buttonGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4283005439L)), ColorBoxes.box(ColorKt.Color(4279587839L))});
        // Four stops share one opaque base built by the red, green, blue, alpha overload of
        // ColorKt.Color; withAlpha receives 0.3F for the outer two stops and 0.0F for the inner
        // two, so the list mirrors itself end to end.
        imageShade = CollectionsKt.listOf(new Color[]{
                ColorBoxes.box(ColorBoxes.withAlpha(0.3F, ColorKt.Color(0, 0, 0, 255))),
                ColorBoxes.box(ColorBoxes.withAlpha(0.0F, ColorKt.Color(0, 0, 0, 255))),
                ColorBoxes.box(ColorBoxes.withAlpha(0.0F, ColorKt.Color(0, 0, 0, 255))),
                ColorBoxes.box(ColorBoxes.withAlpha(0.3F, ColorKt.Color(0, 0, 0, 255)))});
        bottomShade = CollectionsKt.listOf(new Color[]{
                ColorBoxes.box(ColorKt.Color(0)),
                ColorBoxes.box(ColorKt.Color(3422552064L)),
                ColorBoxes.box(ColorKt.Color(4278190080L))});
        // This literal is repeated for chipBorder, inputBackground, the first stop of
        // chipGradient, selectedBackground and searchBackground; each is a separate constant, so a
        // shared restyle means editing every occurrence.
        chipBackground = ColorKt.Color(536213503);
        chipBorder = ColorKt.Color(536213503);
        // Same literal as the second chipGradient stop, progressTrack and skeleton.
        chipBackgroundDisabled = ColorKt.Color(184549375);
        inputBackground = ColorKt.Color(536213503);
        inputBorder = ColorKt.Color(14474982);
        chipGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(536213503)), ColorBoxes.box(ColorKt.Color(184549375))});
        inputText = ColorKt.Color(4294967295L);
        // Starts a copy chain: selectedText takes buttonText, tabSelectedText takes selectedText,
        // and badgeText takes tabSelectedText, so all four equal onPrimary, and each copy must
        // stay below its source.
        buttonText = onPrimary;
        buttonDisabled = ColorKt.Color(268435455);
        hint = ColorKt.Color(4291086028L);
        ColorKt.Color(4294967295L);
        // Same literal as border, buttonDisabled and unselectedBackground.
        tabBackground = ColorKt.Color(268435455);
        sheet = ColorKt.Color(4279573034L);
        dialog = ColorKt.Color(4280165429L);
        lightButtonGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4294309887L)), ColorBoxes.box(ColorKt.Color(4292730860L))});
        pressedButtonGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4279254746L)), ColorBoxes.box(ColorKt.Color(4278198171L))});
        accentGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4283005439L)), ColorBoxes.box(ColorKt.Color(4279587839L))});
        ripple = ColorKt.Color(452984831);
        rippleLight = ColorKt.Color(352321535);
        ColorKt.Color(4281677904L);
        link = ColorKt.Color(4278205663L);
        selectedText = buttonText;
        overlay = ColorKt.Color(3422553883L);
        selectedBackground = ColorKt.Color(536213503);
        // Assigns the list reference, not a copy, so getSelectedGradient hands out the
        // accentGradient instance itself.
        selectedGradient = accentGradient;
        unselectedBackground = ColorKt.Color(268435455);
        cardGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(452984831)), ColorBoxes.box(ColorKt.Color(352321535))});
        // Both stops come from ColorBoxes.transparent(), so the two ends of the list are built the
        // same way.
        transparentGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorBoxes.transparent()), ColorBoxes.box(ColorBoxes.transparent())});
        cardBorder = ColorKt.Color(352321535);
        ColorKt.Color(4279058902L);
        cardElevated = ColorKt.Color(4280625723L);
        tabSelectedText = selectedText;
        // Same two literals as buttonGradient, accentGradient and switchGradient, but each of
        // those is its own list; only selectedGradient shares an instance with accentGradient.
        tabIndicatorGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4283005439L)), ColorBoxes.box(ColorKt.Color(4279587839L))});
        // Equals the first stop of tabIndicatorGradient, the accent, focus and checkbox literals,
        // and the value getPrimaryButton builds.
        tabIndicator = ColorKt.Color(4283005439L);
        badgeText = tabSelectedText;
        textDisabled = ColorKt.Color(2164260863L);
        progressTrack = ColorKt.Color(184549375);
        textLight = ColorKt.Color(4294309887L);
        skeleton = ColorKt.Color(184549375);
        ColorKt.Color(519436287);
        skeletonHighlight = ColorKt.Color(341992034);
        switchTrack = ColorKt.Color(620756991);
        switchGradient = CollectionsKt.listOf(new Color[]{ColorBoxes.box(ColorKt.Color(4283005439L)), ColorBoxes.box(ColorKt.Color(4279587839L))});
        switchThumbOff = ColorKt.Color(4284901747L);
        searchBackground = ColorKt.Color(536213503);
        accent = ColorKt.Color(4283005439L);
        focus = ColorKt.Color(4283005439L);
        menu = ColorKt.Color(4279836722L);
        info = ColorKt.Color(4281566719L);
        checkbox = ColorKt.Color(4283005439L);
        disabled = ColorKt.Color(4284637794L);
    }

    @Override
    public final long getTextLight() {
        return textLight;
    }

    @Override
    public final List getTabIndicatorGradient() {
        return tabIndicatorGradient;
    }

    @Override
    public final long getDivider() {
        // Shares its literal with surfaceOverlay, rippleLight, cardBorder and the second
        // cardGradient stop, though each is set independently.
        return divider;
    }

    @Override
    public final List getErrorGradient() {
        return errorGradient;
    }

    @Override
    public final long getTextDisabled() {
        return textDisabled;
    }

    @Override
    public final long getShadowLight() {
        return shadowLight;
    }

    @Override
    public final long getWarning() {
        return warning;
    }

    @Override
    public final long getRippleLight() {
        return rippleLight;
    }

    @Override
    public final long getDialog() {
        return dialog;
    }

    @Override
    public final long getPlaceholder() {
        // Creates a fresh value from the hint literal on each call instead of reading the hint
        // field, so it matches getHint only while both literals stay the same.
        return ColorKt.Color(4291086028L);
    }

    @Override
    public final long getFocus() {
        return focus;
    }

    @Override
    public final long getSkeleton() {
        return skeleton;
    }

    @Override
    public final long getBorder() {
        return border;
    }

    @Override
    public final long getIcon() {
        return icon;
    }

    @Override
    public final long getSurfaceOverlay() {
        return surfaceOverlay;
    }

    @Override
    public final long getButtonText() {
        // Returns the value copied from onPrimary.
        return buttonText;
    }

    @Override
    public final long getTextSecondary() {
        return textSecondary;
    }

    @Override
    public final long getShadow() {
        return shadow;
    }

    @Override
    public final long getTextTertiary() {
        return textTertiary;
    }

    @Override
    public final long getSecondary() {
        return secondary;
    }

    @Override
    public final long getInputText() {
        return inputText;
    }

    @Override
    public final long getMenu() {
        return menu;
    }

    @Override
    public final List getLightButtonGradient() {
        return lightButtonGradient;
    }

    @Override
    public final long getBackground() {
        return background;
    }

    @Override
    public final long getSkeletonHighlight() {
        return skeletonHighlight;
    }

    @Override
    public final long getNavigationBackground() {
        // Always the same value as getBackground, since the field is copied from background.
        return navigationBackground;
    }

    @Override
    public final long getSuccess() {
        return success;
    }

    @Override
    public final List getCardGradient() {
        return cardGradient;
    }

    @Override
    public final long getTextPrimary() {
        return textPrimary;
    }

    @Override
    public final List getGlassGradient() {
        // Returns the shared list object, so every caller sees the same two stops in the same
        // order.
        return glassGradient;
    }

    @Override
    public final long getRipple() {
        return ripple;
    }

    @Override
    public final long getProgressTrack() {
        return progressTrack;
    }

    @Override
    public final long getBadgeText() {
        // End of the copy chain from onPrimary through buttonText, selectedText and
        // tabSelectedText.
        return badgeText;
    }

    @Override
    public final long getCardElevated() {
        return cardElevated;
    }

    @Override
    public final long getChipBorder() {
        return chipBorder;
    }

    @Override
    public final long getButtonDisabled() {
        return buttonDisabled;
    }

    @Override
    public final long getChipBackgroundDisabled() {
        return chipBackgroundDisabled;
    }

    @Override
    public final long getSelectedText() {
        return selectedText;
    }

    @Override
    public final long getPrimaryButton() {
        // Builds its value from a literal on every call rather than from accent or tabIndicator,
        // so it matches them only while the literals agree.
        return ColorKt.Color(4283005439L);
    }

    @Override
    public final List getButtonGradient() {
        return buttonGradient;
    }

    @Override
    public final long getOnBackground() {
        return onBackground;
    }

    @Override
    public final long getHighlight() {
        // Equal to getWarning because both fields use one literal, not because one is derived from
        // the other.
        return highlight;
    }

    @Override
    public final long getInfo() {
        return info;
    }

    @Override
    public final long getUnselectedBackground() {
        return unselectedBackground;
    }

    @Override
    public final List getChipGradient() {
        return chipGradient;
    }

    @Override
    public final long getCardBorder() {
        return cardBorder;
    }

    @Override
    public final long getOnHighlight() {
        return onHighlight;
    }

    @Override
    public final long getCheckbox() {
        return checkbox;
    }

    @Override
    public final long getOnPrimary() {
        return onPrimary;
    }

    @Override
    public final List getSelectedGradient() {
        // Returns accentGradient's own list instance, which no other ColorScheme getter exposes.
        return selectedGradient;
    }

    @Override
    public final long getSelectedBackground() {
        return selectedBackground;
    }

    @Override
    public final long getTabSelectedText() {
        return tabSelectedText;
    }

    @Override
    public final long getChipBackground() {
        return chipBackground;
    }

    @Override
    public final long getSurface() {
        return surface;
    }

    @Override
    public final long getTabIndicator() {
        return tabIndicator;
    }

    @Override
    public final long getLink() {
        return link;
    }

    @Override
    public final long getOverlay() {
        return overlay;
    }

    @Override
    public final long getCard() {
        return card;
    }

    @Override
    public final long getHint() {
        return hint;
    }

    @Override
    public final long getInputBackground() {
        return inputBackground;
    }

    @Override
    public final long getShadowMedium() {
        return shadowMedium;
    }

    @Override
    public final List getTransparentGradient() {
        return transparentGradient;
    }

    @Override
    public final long getSwitchThumbOff() {
        return switchThumbOff;
    }

    @Override
    public final long getSwitchTrack() {
        return switchTrack;
    }

    @Override
    public final long getDisabled() {
        return disabled;
    }

    @Override
    public final List getSecondaryGradient() {
        return secondaryGradient;
    }

    @Override
    public final List getScrimGradient() {
        return scrimGradient;
    }

    @Override
    public final long getTabBackground() {
        return tabBackground;
    }

    @Override
    public final List getWarningGradient() {
        return warningGradient;
    }

    @Override
    public final long getSearchBackground() {
        return searchBackground;
    }

    @Override
    public final long getSheet() {
        return sheet;
    }

    @Override
    public final long getAccent() {
        return accent;
    }

    @Override
    public final long getInputBorder() {
        return inputBorder;
    }

    @Override
    public final long getIconTint() {
        // Builds a value on every call from the literal that textPrimary, onBackground, icon,
        // onPrimary and inputText also use, so it is not tied to those fields.
        return ColorKt.Color(4294967295L);
    }
}
