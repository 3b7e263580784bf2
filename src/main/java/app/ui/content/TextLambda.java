package app.ui.content;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.navigation4.BottomNavItem;

import app.navigation4.BottomNavTheme;

import app.navigation4.Text;

import navitems.NavBarItems;

/**
 * Draws a nav item label in the theme's active or inactive text colour, as showHeader (the item's
 * selected state) says. title, subtitle and subtitle.text are dereferenced without checks, so
 * none of them may be null.
 */
public final class TextLambda implements Function2 {
    public final BottomNavItem title;
    public final BottomNavTheme subtitle;
    public final boolean showHeader;

    public TextLambda(BottomNavItem bottomNavItem, BottomNavTheme bottomNavTheme, boolean showHeader) {
        this.title = bottomNavItem;
        this.subtitle = bottomNavTheme;
        this.showHeader = showHeader;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Skips drawing when the low two bits equal 2 and composer.getSkipping() is true.
        if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String label = this.title.getText();
            Text text = this.subtitle.getText();
            String value = text.getActiveColor();
            boolean showHeader = this.showHeader;
            NavBarItems.ItemLabel(label, value, text.getInactiveColor(), showHeader, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
