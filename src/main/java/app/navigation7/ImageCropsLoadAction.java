/*
 * Acts as a recomposition callback that redraws NavHostScreenKt.Content from values stored at
 * construction. The constructor stores its arguments by position, so the field order, not the
 * parameter names, decides which value reaches which Content parameter. Each invoke casts its
 * first argument to the Composer, ignores the second, rebuilds the two flag words and passes the
 * fields in declaration order.
 */
package app.navigation7;

import kotlin.Unit;

import com.sky.sport.config.domain.ImageCropsConfig;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.sky.sport.eventcentre.usecase.EventCentreUseCase;

import androidx.compose.foundation.layout.PaddingValues;

import app.logging.ErrorLogger;

import androidx.navigation.NavHostController;

import app.model.EventCentreContext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ImageCropsLoadAction implements Function2 {
  public final NavHostController playerState;
  public final Flow scope;
  public final int mode;
  public final EventCentreContext repository;
  public final EventCentreUseCase cache;
  public final ImageCropsConfig imageCropsConfig;
  public final WebViewParams provider;
  public final PaddingValues dispatcher;
  public final Function1 onSuccess;
  public final Function1 onComplete;
  public final ErrorLogger logger;
  public final Function0 onError;
  public final int changed;
  public final int changed1;
  /**
   * Arguments are stored by position: the first goes to playerState, the third (an int) to mode,
   * the eleventh to logger and the twelfth to onError, whatever the parameter names say.
   */
  public ImageCropsLoadAction(NavHostController onSuccessCallback, Flow businessSettingsState, int orientation, EventCentreContext lifecycleOwner, EventCentreUseCase displayState, ImageCropsConfig videoPlaybackOnStopCallback, WebViewParams streamingOnStartCallback, PaddingValues videoPlaybackOnStartCallback, Function1 videoPlaybackOnPauseCallback, Function1 analyticsTracker, ErrorLogger videoOnErrorCallback, Function0 videoSetupOnPause, int changed, int changed1) {
    this.playerState = onSuccessCallback;
    this.scope = businessSettingsState;
    this.mode = orientation;
    this.repository = lifecycleOwner;
    this.cache = displayState;
    this.imageCropsConfig = videoPlaybackOnStopCallback;
    this.provider = streamingOnStartCallback;
    this.dispatcher = videoPlaybackOnStartCallback;
    this.onSuccess = videoPlaybackOnPauseCallback;
    this.onComplete = analyticsTracker;
    this.logger = videoOnErrorCallback;
    this.onError = videoSetupOnPause;
    this.changed = changed;
    this.changed1 = changed1;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    Composer arg = (Composer)composer;
    // ORing 1 sets the lowest bit of the first flag word before updating it; changed1 is updated
    // without changes.
    int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    int j = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
    // After the Composer and the two flag words, a further int argument of 0 is passed.
    NavHostScreenKt.Content(this.playerState, this.scope, this.mode, this.repository, this.cache, this.imageCropsConfig, this.provider, this.dispatcher, this.onSuccess, this.onComplete, this.logger, this.onError, arg, i, j, 0);
    return Unit.INSTANCE;
  }
}
