/*
 * Sets up the theme and system bars for a composition. SetupSystemUI resolves a ThemeConfig for
 * the activity and picks a color scheme from the dark-theme check. It chooses typography, margin
 * and column count from screenWidthDp and calls TransparentSystemBars. It then passes four
 * provided values and the wrapped content lambda to q_2.b. TransparentSystemBars builds or reuses
 * an EdgeToEdgeApplier for the current window. Each function stores a restart object on the scope
 * from composer.s().
 */
package app.window;

import Ho.e_2;

import X.J_2;
import X.V_2;
import X.l;
import X.o0_2;
import X.p_2;
import X.q0_2;
import X.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import appearance.ThemeConfig;
import appearance.ThemeGlobal;
import appearance.ThemeResolver;

import app.ui.content.SwitchingLambda;

import darkmode.DarkThemeDetector;

import app.player.session.DescriptorProvider;

import events.EventCentreTypography;

import fonts.Typography;

import work.impl.SportHeaderTypography;

import kotlin.jvm.functions.Function0;

import locals.ThemeLocals;

import metrics.WindowMetrics;

import restart.ScopeUpdate;

import app.theme2.ColorScheme;
import theme.DarkColorScheme;
import app.theme2.DefaultColorScheme;
import app.theme2.Icons;
import theme.SizeCatalog;
import app.theme2.WindowSizing;

import typography.SportTypography;

import u.u_2;

import y.s0_2;
import y.t0_2;

public abstract class WindowStyles {
    /**
     * Despite the name, SetupSystemUI provides the ThemeGlobal through this holder.
     */
    public static final J_2 expandedInsetsLocal;
    /**
     * Provides the resolved ThemeConfig in SetupSystemUI.
     */
    public static final J_2 compactInsetsLocal;

    public static final void TransparentSystemBars(int changed, p_2 composer, boolean darkTheme) {
        composer.U(2075264574);
        int dirty;
        // When the caller's flags leave the bits under mask 6 unset, they are filled from
        // composer.g(darkTheme) as 4 or 2; otherwise the caller's flags are used as they are.
        if ((changed & 6) == 0) {
            dirty = (composer.g(darkTheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.z()) {
            composer.M();
        } else {
            View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
            // Views in edit mode skip the whole window update.
            if (!view.isInEditMode()) {
                Context context = view.getContext();
                Window window = null;
                Activity activity;
                // A Context that is not an Activity leaves window null, and EdgeToEdgeApplier then
                // does nothing.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    window = activity.getWindow();
                }
                composer.S(-360280492);
                boolean invalid = (dirty & 0xe) == 4 | (composer.h(window) | composer.h(view));
                Object remembered = composer.I();
                // A new applier is built when the darkTheme bits read 4, when composer.h returns
                // true for the window or view, or when composer.I() holds l.a. Otherwise the
                // remembered applier is reused.
                if (invalid || remembered == l.a) {
                    // darkTheme goes in as the light-status-bar flag, which EdgeToEdgeApplier
                    // negates. A light status bar appearance is therefore requested only when
                    // darkTheme is false.
                    remembered = new EdgeToEdgeApplier(window, view, darkTheme);
                    composer.c0(remembered);
                }
                Function0 applier = (Function0) remembered;
                composer.q(false);
                q_2.h(applier, composer);
            }
        }
        q0_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            // The restart object keeps darkTheme and the caller's original changed flags, not the
            // computed dirty value.
            recomposeScope.d = new ScopeUpdate(darkTheme, changed, 4);
        }
    }

    public static final void SetupSystemUI(Activity activity, Boolean isLightStatus, boolean transparent, boolean navigationBarLight, f0.b_2 composableLambda, p_2 composer, int changed) {
        composer.U(-338801335);
        int dirty = ((changed & 6) == 0 ? (composer.h(activity) ? 4 : 2) | changed : changed) | 0xdb0;
        Boolean restartStatus;
        if ((((changed & 0x6000) == 0 ? dirty | (composer.h(composableLambda) ? 16384 : 8192) : dirty) & 0x2493) == 9362 && composer.z()) {
            composer.M();
            // When the body is skipped, the restart keeps the caller's isLightStatus.
            restartStatus = isLightStatus;
        } else {
            composer.S(-1273417908);
            boolean darkTheme = DarkThemeDetector.isDarkTheme(composer);
            composer.q(false);
            composer.S(-1273414886);
            ThemeConfig resolvedConfig;
            // Without an activity, no resolver is used and the default ThemeConfig(true, true,
            // false) is taken below.
            if (activity == null) {
                resolvedConfig = null;
            } else {
                Bo.b_2 scope = u_2.f(composer, 414512006, composer, 1274527078, false);
                composer.T(1274527144);
                boolean invalid = composer.f(null) | composer.f(scope);
                Object remembered = composer.I();
                // The ThemeResolver is taken from composer.I() unless the check above is true or
                // l.a is stored. In either of those cases u_2.g is called with ThemeResolver.class
                // and scope.
                Object resolverValue = invalid || remembered == l.a ? u_2.g(ThemeResolver.class, scope, null, null, composer) : remembered;
                composer.q(false);
                composer.q(false);
                ThemeResolver themeResolver = (ThemeResolver) resolverValue;
                W.b_2 widthInfo = e_2.k(activity, composer);
                W.b_2 heightInfo = e_2.k(activity, composer);
                // Both infos come from the same e_2.k call: field a of the first and field b of
                // the second feed resolve.
                resolvedConfig = themeResolver.resolve(widthInfo.a, heightInfo.b);
            }
            composer.q(false);
            ThemeConfig themeConfig = resolvedConfig == null ? new ThemeConfig(true, true, false) : resolvedConfig;
            // A true darkTheme selects DefaultColorScheme and a false one selects DarkColorScheme.
            ColorScheme colorScheme = darkTheme ? DefaultColorScheme.INSTANCE : DarkColorScheme.INSTANCE;
            composer.S(-1494472211);
            J_2 configurationLocal = AndroidCompositionLocals_androidKt.a;
            int screenWidthDp = ((Configuration) composer.k(configurationLocal)).screenWidthDp;
            // Widths from 0 through 599 dp use the compact typography sets. A width of 600 and
            // above, or any negative width, uses the expanded sets.
            Typography baseTypography = screenWidthDp >= 0 && screenWidthDp < 600 ? SizeCatalog.compactTypography : SizeCatalog.expandedTypography;
            SportTypography sportTypography = screenWidthDp >= 0 && screenWidthDp < 600 ? SizeCatalog.compactSportTypography : SizeCatalog.expandedSportTypography;
            SportHeaderTypography headerTypography = screenWidthDp >= 0 && screenWidthDp < 600 ? SizeCatalog.compactHeaderTypography : SizeCatalog.expandedHeaderTypography;
            EventCentreTypography welvaZoTypography = screenWidthDp >= 0 && screenWidthDp < 600 ? SizeCatalog.compactWelvaZoTypography : SizeCatalog.expandedWelvaZoTypography;
            Icons icons = new Icons();
            ThemeGlobal themeGlobal = new ThemeGlobal(colorScheme, baseTypography, headerTypography, welvaZoTypography, icons, darkTheme, sportTypography);
            composer.q(false);
            // Called with 0 as changed, so TransparentSystemBars computes its own darkTheme bits.
            WindowStyles.TransparentSystemBars(0, composer, darkTheme);
            J_2 windowMetricsLocal = ThemeLocals.LocalWindowMetrics;
            composer.S(82905141);
            float screenWidth = ((Configuration) composer.k(configurationLocal)).screenWidthDp;
            float baseMargin = WindowSizing.horizontalMargin(composer);
            composer.S(843378498);
            int screenWidthDp1 = ((Configuration) composer.k(configurationLocal)).screenWidthDp;
            // The margin bands differ from the typography band: 0 to 600 is compact, 601 to 840
            // medium, and anything else expanded. A 600 dp width thus gets expanded typography but
            // the compact margin.
            float margin = screenWidthDp1 >= 0 && screenWidthDp1 < 601 ? WindowSizing.compactMargin
                    : 601 <= screenWidthDp1 && screenWidthDp1 < 841 ? WindowSizing.mediumMargin : WindowSizing.expandedMargin;
            composer.q(false);
            composer.S(2051245963);
            int screenWidthDp2 = ((Configuration) composer.k(configurationLocal)).screenWidthDp;
            // Columns follow the margin bands: 1 below 601, 8 up to 840, and 10 otherwise,
            // including negative widths.
            int columns = screenWidthDp2 >= 0 && screenWidthDp2 < 601 ? 1
                    : 601 <= screenWidthDp2 && screenWidthDp2 < 841 ? 8 : 10;
            composer.q(false);
            o0_2[] providedValues = new o0_2[4];
            WindowMetrics windowMetrics = ThemeLocals.windowMetrics(screenWidth, baseMargin, margin, columns, composer);
            composer.q(false);
            providedValues[0] = windowMetricsLocal.a(windowMetrics);
            providedValues[1] = t0_2.a.a(new s0_2(colorScheme.highlightColor(), 2));
            providedValues[2] = WindowStyles.compactInsetsLocal.a(themeConfig);
            providedValues[3] = WindowStyles.expandedInsetsLocal.a(themeGlobal);
            // The content lambda is wrapped in a SwitchingLambda with darkTheme, then passed with
            // the four values to q_2.b.
            q_2.b(providedValues, f0.c_2.c(104165897, new SwitchingLambda(darkTheme, composableLambda, 2), composer), composer, 56);
            // After a full run, the restart object gets transparent and navigationBarLight as true
            // and a null status flag, not the caller's values.
            transparent = true;
            navigationBarLight = true;
            restartStatus = null;
        }
        q0_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            recomposeScope.d = new WindowStyleLambda(activity, restartStatus, transparent, navigationBarLight, composableLambda, changed);
        }
    }

    static {
        // Both holders share the V_2.f policy and differ only in their DescriptorProvider
        // argument.
        DescriptorProvider descriptorProvider = new DescriptorProvider(25);
        V_2 policy = V_2.f;
        expandedInsetsLocal = new J_2(descriptorProvider, policy);
        DescriptorProvider descriptorProvider2 = new DescriptorProvider(26);
        compactInsetsLocal = new J_2(descriptorProvider2, policy);
    }
}
