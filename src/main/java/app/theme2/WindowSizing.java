package app.theme2;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Layout dimensions and helpers that derive sizes from the current configuration.
 */
public abstract class WindowSizing {

    // ========== Dimensions ==========

    public static final float navigationSize = 80;

    /**
     * Fixed value, unrelated to horizontalPadding(), which returns 16, 24 or 32 depending on
     * width.
     */
    public static final float responsiveHorizontalPadding = 85;

    public static final float smallSpacing = 12;

    public static final float mediumSpacing = 16;

    public static final float largeSpacing = 24;

    public static final float extraLargeSpacing = 64;

    // ========== Responsive Helpers ==========

    /**
     * Gets the navigation width based on orientation and screen width.
     *
     * @param composer The composer for accessing configuration
     * @return The navigation width in dp
     */
    public static float navigationWidth(Composer composer) {
        composer.startReplaceGroup(994245384);
        Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Configuration configuration = (Configuration) context;
        float width;
        // Orientation 1 is portrait and 2 is landscape; any other value, such as undefined, gives
        // a width of 0.
        switch (configuration.orientation) {
            case 1: {
                // Each branch pairs its own startReplaceGroup with endReplaceGroup inside the outer pair, which is
                // closed before returning; keep the pairs matched when adding branches.
                composer.startReplaceGroup(512486051);
                context = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                configuration = (Configuration) context;
                // Portrait: below 840 dp gives 24, otherwise 92; a negative width also gets 92.
                if (configuration.screenWidthDp >= 0 && configuration.screenWidthDp < 840) {
                    width = 24;
                }
                else {
                    width = 92;
                }
                composer.endReplaceGroup();
                break;
            }
            case 2: {
                composer.startReplaceGroup(512310467);
                context = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                configuration = (Configuration) context;
                // Landscape uses a wider cutoff: 1000 dp gives 24, while 1200 dp gives 196.
                if (configuration.screenWidthDp >= 0 && configuration.screenWidthDp < 1200) {
                    width = 24;
                }
                else {
                    width = 196;
                }
                composer.endReplaceGroup();
                break;
            }
            default: {
                composer.startReplaceGroup(-1091841770);
                composer.endReplaceGroup();
                width = 0;
                break;
            }
        }

        composer.endReplaceGroup();
        return width;
    }

    /**
     * Gets the horizontal padding based on the current screen width.
     *
     * @param composer The composer for accessing configuration
     * @return The horizontal padding in dp
     */
    public static float horizontalPadding(Composer composer) {
        composer.startReplaceGroup(2124111296);
        Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Configuration configuration = (Configuration) context;
        float value;
        // These cutoffs are 601 and 841, one above the 600 and 840 used elsewhere, so 600 dp gets
        // 16 padding yet 2 grid columns.
        if (configuration.screenWidthDp >= 0 && configuration.screenWidthDp < 601) {
            value = 16;
        }
        else if (configuration.screenWidthDp >= 601 && configuration.screenWidthDp < 841) {
            value = 24;
        }
        else {
            // Also reached for negative widths.
            value = 32;
        }
        composer.endReplaceGroup();
        return value;
    }

    /**
     * Gets the number of grid columns based on the current screen width.
     *
     * @param composer The composer for accessing configuration
     * @return The number of grid columns
     */
    public static int gridColumns(Composer composer) {
        composer.startReplaceGroup(-1101301693);
        Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Configuration configuration = (Configuration) context;
        int value;
        // 599 dp gives 1 column, 600 gives 2, and 1200 or more, or a negative width, gives 3.
        if (configuration.screenWidthDp >= 0 && configuration.screenWidthDp < 600) {
            value = 1;
        }
        else {
            if (configuration.screenWidthDp >= 600 && configuration.screenWidthDp < 1200) {
                value = 2;
            }
            else {
                value = 3;
            }
        }

        composer.endReplaceGroup();
        return value;
    }

    /**
     * Returns true if the current screen width is outside 0..839 dp.
     *
     * @param composer The composer for accessing configuration
     * @return true if expanded window width
     */
    public static boolean isExpandedWidth(Composer composer) {
        composer.startReplaceGroup(2076023128);
        Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Configuration configuration = (Configuration) context;
        boolean value;
        // Exact complement of isCompactWidth: a negative width counts as expanded, and 840 dp is
        // the first expanded value.
        if (configuration.screenWidthDp < 0 || configuration.screenWidthDp >= 840) {
            value = true;
        }
        else {
            value = false;
        }
        composer.endReplaceGroup();
        return value;
    }

    /**
     * Returns true if the current screen width is within 0..839 dp.
     *
     * @param composer The composer for accessing configuration
     * @return true if compact window width
     */
    public static boolean isCompactWidth(Composer composer) {
        composer.startReplaceGroup(-272821824);
        Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Configuration configuration = (Configuration) context;
        boolean value;
        if (configuration.screenWidthDp >= 0 && configuration.screenWidthDp < 840) {
            value = true;
        }
        else {
            value = false;
        }
        composer.endReplaceGroup();
        return value;
    }

    /**
     * Returns true if device is in landscape mode.
     *
     * @param composer The composer for accessing configuration
     * @return true if landscape orientation
     */
    public static boolean isLandscape(Composer composer) {
        composer.startReplaceGroup(981985344);
        Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Configuration configuration = (Configuration) context;
        boolean value;
        // Only orientation 2 counts; portrait and undefined both return false.
        if (configuration.orientation == 2) {
            value = true;
        }
        else {
            value = false;
        }
        composer.endReplaceGroup();
        return value;
    }
}
