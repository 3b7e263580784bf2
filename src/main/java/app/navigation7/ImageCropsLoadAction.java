package app.navigation7;

import base.Unit;

import com.sky.sport.config.domain.ImageCropsConfig;

import flows.ScopeHolder;

import functions.Action;
import functions.Function1;
import functions.Function2;

import images.ImageCache;

import layout.Dimens;

import app.logging.ErrorLogger;

import media.ImageCropsSource;

import network.NetworkClient;

import runtime.Composer;
import runtime.Effects;

/**
 * Each call re-runs NavHostScreen.Content with the arguments captured at construction and returns
 * Unit.
 */
public final class ImageCropsLoadAction implements Function2 {
  public final ImageCropsSource playerState;
  public final ScopeHolder scope;
  public final int mode;
  public final NetworkClient repository;
  public final ImageCache cache;
  public final ImageCropsConfig imageCropsConfig;
  public final WebViewParams provider;
  public final Dimens dispatcher;
  public final Function1 onSuccess;
  public final Function1 onComplete;
  public final ErrorLogger logger;
  public final Action onError;
  public final int changed;
  public final int changed1;
  /**
   * The parameter names differ from the fields they fill. Each field receives the parameter in the
   * same position, and invoke passes them in that order.
   */
  public ImageCropsLoadAction(ImageCropsSource onSuccessCallback, ScopeHolder businessSettingsState, int orientation, NetworkClient lifecycleOwner, ImageCache displayState, ImageCropsConfig videoPlaybackOnStopCallback, WebViewParams streamingOnStartCallback, Dimens videoPlaybackOnStartCallback, Function1 videoPlaybackOnPauseCallback, Function1 analyticsTracker, ErrorLogger videoOnErrorCallback, Action videoSetupOnPause, int changed, int changed1) {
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
    // The lowest bit is forced on in the first flag word only. The second word is updated as it
    // is.
    int i = Effects.updateChangedFlags(this.changed | 1);
    int j = Effects.updateChangedFlags(this.changed1);
    // The captured values, including the int mode, go in constructor order, followed by the
    // composer and the two flag words.
    NavHostScreen.Content(this.playerState, this.scope, this.mode, this.repository, this.cache, this.imageCropsConfig, this.provider, this.dispatcher, this.onSuccess, this.onComplete, this.logger, this.onError, arg, i, j);
    return Unit.INSTANCE;
  }
}
