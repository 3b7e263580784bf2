/*
 * Draws a fixed "LIVE" tag as a restartable composable. Inside a restart group it builds a
 * significance tag with the SignificanceLive theme and hands it to TagUi.TagBadge. After the group
 * ends it registers an IntDispatchLambda with id 0, so a later recomposition of this scope calls
 * render again with the same flags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

import app.effects2.Channel;
import app.fonts.FontWeightFormat;
import com.sky.sport.group.ui.domain.SkyThemeGlobal;
import sport.common.domain.GradientBackgroundColor;
import sport.common.domain.SizeProvider;
import com.sky.sport.group.ui.ui.SkyGlobalKt;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;

import com.sky.sport.common.domain.screen.Decorator;
import com.sky.sport.common.domain.screen.TagStyle;
import com.sky.sport.common.domain.screen.TagThemeName;
import com.sky.sport.common.domain.screen.TagThemes;
import com.sky.sport.common.domain.screen.TagType;

import java.util.List;

public abstract class LiveTagRenderer {
    public static final void render(int i, Composer composer) {
        // The group key must stay unique and stable, because Compose matches restart groups by it
        // across recompositions.
        composer.startRestartGroup(-76462459);
        // Zero flags while the Composer is skipping means nothing has changed, so the whole body
        // is skipped; any nonzero flag rebuilds the tag.
        if (i != 0 || !composer.getSkipping()) {
            String strE = Channel.toHex(ColorKt.Color(0xFFFFFFFFL));
            SizeProvider direction = SizeProvider.DIAGONAL;
            CompositionLocal local = SkyGlobalKt.getLocalSkyTheme();
            List listD = ((SkyThemeGlobal) composer.consume(local)).getColors().getLiveGradient();
            String string = (listD.size() > 0 ? listD.get(0) : Channel.toHex(ColorKt.Color(0xFF444444L))).toString();
            List listD2 = ((SkyThemeGlobal) composer.consume(local)).getColors().getLiveGradient();
            String string2 = (1 < listD2.size() ? listD2.get(1) : Channel.toHex(ColorKt.Color(0xFF444444L))).toString();
            GradientBackgroundColor background = new GradientBackgroundColor(direction, string, string2);
            String weight = FontWeightFormat.format(FontWeight.Companion.getBold());
            new TagStyle(strE, background, null, weight);
            TagThemes themes = new TagThemes(TagThemeName.SignificanceLive);
            TagType type = TagType.Significance;
            // TagBadge is called with a null modifier, zero change flags and 2 as its last
            // argument, the same four-argument form that TagLambda replays.
            TagUi.TagBadge(new Decorator.Tag("LIVE", themes, type), null, composer, 0, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        // endRestartGroup returns null when no recompose scope was created for this group, and in
        // that case there is nothing to register.
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.updateScope(new IntDispatchLambda(i, 0));
        }
    }
}
