/*
 * Captures every argument of a PlayerScreen.showPlayer$app call so that Compose can run it again
 * as a restart body. invoke receives the Composer and an integer, and calls showPlayer$app with
 * the same captured values. Both captured flag words go through
 * RecomposeScopeImplKt.updateChangedFlags, and the first one has its lowest bit set beforehand.
 * Apart from these captured values the function holds no state, and it always returns Unit.
 */
package app.playback5;

import app.config2.SessionListener;
import app.navigation7.WebViewParams;
import app.state3.BooleanStateGate;

import com.sky.core.player.addon.common.config.ConvivaConfiguration;
import com.sky.sport.config.domain.ImageCropsConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import content.ContentState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.Modifier;

import viewstate.PlayerLayout;
import viewstate.LayoutStateHolder;

public final class ConvivaSetupFunction implements Function2 {
    public final Function0 setupAction;
    public final PaddingValues context;
    public final ConvivaConfiguration convivaConfiguration;
    public final ImageCropsConfig imageCropsConfig;
    public final WebViewParams playbackState;
    public final Modifier settings;
    public final boolean autoplayEnabled;
    public final boolean isMuted;
    public final PlayerLayout streamState;
    public final BooleanStateGate sessionControls;
    public final ContentState videoOrientation;
    public final SessionListener sessionScope;
    public final LayoutStateHolder playerState;
    /**
     * The first changed-flags word from the original call. Its lowest bit is forced on each time
     * invoke runs.
     */
    public final int flags;
    /**
     * The second flags word, passed through updateChangedFlags without any bits forced.
     */
    public final int mode;

    public ConvivaSetupFunction(Function0 setupAction, PaddingValues context, ConvivaConfiguration convivaConfiguration, ImageCropsConfig imageCropsConfig, WebViewParams playbackState, Modifier settings, boolean autoplayEnabled, boolean isMuted, PlayerLayout streamState, BooleanStateGate sessionControls, ContentState videoOrientation, SessionListener sessionScope, LayoutStateHolder playerState, int flags, int mode) {
        this.setupAction = setupAction;
        this.context = context;
        this.convivaConfiguration = convivaConfiguration;
        this.imageCropsConfig = imageCropsConfig;
        this.playbackState = playbackState;
        this.settings = settings;
        this.autoplayEnabled = autoplayEnabled;
        this.isMuted = isMuted;
        this.streamState = streamState;
        this.sessionControls = sessionControls;
        this.videoOrientation = videoOrientation;
        this.sessionScope = sessionScope;
        this.playerState = playerState;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer that the call will run in. The integer that
        // follows is cast only to check its type, and its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The result is computed fresh on every invoke from the captured values, so repeated
        // restarts do not build up bits. The original words stay unchanged in the fields.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updatedMode = RecomposeScopeImplKt.updateChangedFlags(this.mode);
        // The argument order must match showPlayer exactly, with the composer placed just before
        // the two flag values and the defaults mask (0: every argument is given).
        PlayerScreen.Companion.showPlayer$app(this.setupAction, this.context, this.convivaConfiguration, this.imageCropsConfig, this.playbackState, this.settings, this.autoplayEnabled, this.isMuted, this.streamState, this.sessionControls, this.videoOrientation, this.sessionScope, this.playerState, composer, updatedFlags, updatedMode, 0);
        // Unit is returned because the restart body produces no value.
        return Unit.INSTANCE;
    }
}
