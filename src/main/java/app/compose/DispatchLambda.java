/*
 * Restart callback shared by twelve text composables that each take one String. The id chosen at
 * construction picks which composable is called again with the stored text and recomputed change
 * flags, so a caller only has to pass the right id for its composable.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.tallalor.TallaLorComposables;
import app.tallalor.SubtitleComposables;
import app.info.InfoComposables;
import app.layout.badge.TileRenderer;
import app.liveevent.LiveEventSportsComposables;
import app.liveevent.LiveTallaLorComposables;
import app.onboarding.OnboardingComposables;
import app.swatches.SwatchComposables;
import app.tiles.TileLabels;
import app.webview2.WebComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int id;
    public final String text;
    public final int changed;

    /**
     * Parameter order is text, flags, id: the second int selects the composable and the first is
     * the change-flag word of the original call. For example, new DispatchLambda("x", 6, 8) later
     * calls InfoComposables.InfoText("x", composer, updateChangedFlags(7)).
     */
    public DispatchLambda(String str, int i, int i2) {
        this.id = i2;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = this.text;
        int iIntValue = ((Integer) obj2).intValue();
        int i = this.changed;
        int i2 = this.id;
        Composer composer = (Composer) obj;
        // Ids 0 to 10 each map to their own composable. Any other value, including negatives and
        // 11 and above, falls through to SwatchComposables.SwatchLabel, so an unexpected id
        // renders a swatch label rather than failing.
        switch (i2) {
            case 0:
                // OR-ing in 1 sets the lowest flag bit, which Compose's calling convention uses to
                // force the restarted call to run instead of skipping; updateChangedFlags then
                // adjusts the remaining bits before they are passed on.
                int iChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                OnboardingComposables.OnboardingText(str, composer, iChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int iChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                TallaLorComposables.additionalText(str, composer, iChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int iChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                SubtitleComposables.SubtitleText(str, composer, iChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int iChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                SubtitleComposables.SubtitleTextInset(str, composer, iChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int iChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                TileRenderer.TileText(str, composer, iChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                int iChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                TileLabels.Label(str, composer, iChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                int iChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                LiveTallaLorComposables.LiveEventLabel(str, composer, iChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                int iChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                LiveEventSportsComposables.SportsLabel(str, composer, iChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                int iChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                InfoComposables.InfoText(str, composer, iChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                int iChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                InfoComposables.InfoCaption(str, composer, iChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                int iChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                WebComponentsKt.ShareButton(str, composer, iChangedFlags11);
                return Unit.INSTANCE;
            default:
                int iChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                SwatchComposables.SwatchLabel(str, composer, iChangedFlags12);
                return Unit.INSTANCE;
        }
    }
}
