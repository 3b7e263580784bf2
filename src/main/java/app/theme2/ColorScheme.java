/*
 * Defines the full set of theme colors a screen can request: long getters return packed Compose
 * color values, and List getters return ordered gradient stops. DefaultColorScheme implements
 * every method, mostly by returning shared static fields, so one scheme reports the same values on
 * every call.
 */
package app.theme2;

import java.util.List;

/**
 * Colors and gradient color lists of the app theme.
 */
public interface ColorScheme {
    long getTextLight();

    /**
     * Raw List, so the element type is not checked; the default scheme fills these lists with
     * boxed Color objects, one per stop, in list order.
     */
    List getTabIndicatorGradient();

    long getDivider();

    List getErrorGradient();

    long getTextDisabled();

    long getShadowLight();

    long getWarning();

    long getRippleLight();

    long getDialog();

    long getPlaceholder();

    long getFocus();

    long getSkeleton();

    long getBorder();

    long getIcon();

    long getSurfaceOverlay();

    long getButtonText();

    long getTextSecondary();

    long getShadow();

    long getTextTertiary();

    long getSecondary();

    long getInputText();

    long getMenu();

    List getLightButtonGradient();

    long getBackground();

    long getSkeletonHighlight();

    /**
     * Matches getBackground in the default scheme.
     */
    long getNavigationBackground();

    long getSuccess();

    List getCardGradient();

    long getTextPrimary();

    List getGlassGradient();

    long getRipple();

    long getProgressTrack();

    long getBadgeText();

    long getCardElevated();

    long getChipBorder();

    long getButtonDisabled();

    long getChipBackgroundDisabled();

    long getSelectedText();

    /**
     * DefaultColorScheme builds this from a literal on each call, not from a stored field.
     */
    long getPrimaryButton();

    List getButtonGradient();

    long getOnBackground();

    long getHighlight();

    long getInfo();

    long getUnselectedBackground();

    List getChipGradient();

    long getCardBorder();

    long getOnHighlight();

    long getCheckbox();

    long getOnPrimary();

    List getSelectedGradient();

    long getSelectedBackground();

    long getTabSelectedText();

    long getChipBackground();

    long getSurface();

    long getTabIndicator();

    long getLink();

    long getOverlay();

    long getCard();

    long getHint();

    long getInputBackground();

    long getShadowMedium();

    List getTransparentGradient();

    long getSwitchThumbOff();

    long getSwitchTrack();

    long getDisabled();

    List getSecondaryGradient();

    /**
     * Has three stops in the default scheme, where most gradients have two.
     */
    List getScrimGradient();

    long getTabBackground();

    List getWarningGradient();

    long getSearchBackground();

    long getSheet();

    long getAccent();

    long getInputBorder();

    long getIconTint();
}
