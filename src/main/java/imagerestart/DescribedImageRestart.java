/*
 * Re-runs AppHelpers.DrawImageWithDescription with the image URL, the modifier and the audio
 * description it was built with. It is invoked again with a Composer when that image has to be
 * redrawn.
 */
package imagerestart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.util2.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of AppHelpers.DrawImageWithDescription: re-runs it with the caller's flags. */
public final class DescribedImageRestart implements Function2<Composer, Integer, Unit> {
    public final String url;
    public final Modifier modifier;
    public final String audioDescription;
    public final int changed;
    /**
     * These defaults flags are passed on unchanged and tell the callee which optional arguments
     * fall back to their defaults.
     */
    public final int defaults;

    public DescribedImageRestart(String url, Modifier modifier, String audioDescription, int changed, int defaults) {
        this.url = url;
        this.modifier = modifier;
        this.audioDescription = audioDescription;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The flags come first in AppHelpers' parameter order, and the lowest bit is ORed into the
        // caller's changed flags before updateChangedFlags adjusts them.
        AppHelpers.DrawImageWithDescription(RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults, composer, modifier, url, audioDescription);
        return Unit.INSTANCE;
    }
}
