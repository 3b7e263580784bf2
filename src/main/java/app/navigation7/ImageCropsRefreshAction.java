/*
 * Holds thirteen values so the Compose runtime can redraw a screen section by calling invoke with
 * a Composer. The flow, live flag, event-centre context and use case, crop config, web-view
 * params, padding, modifier, callbacks and logger are kept unchanged between calls. Only the two
 * int flag words are transformed before each call. The constructor's parameter names differ from
 * the fields they fill, so field order decides what the component receives.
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

import app.model.EventCentreContext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

/**
 * Each call re-runs WelvaZoScreen's WelvaZoContentComponent with the arguments captured at
 * construction and returns Unit.
 */
public final class ImageCropsRefreshAction implements Function2 {
  public final Flow scope;
  public final boolean isLive;
  public final EventCentreContext repository;
  public final EventCentreUseCase cache;
  public final ImageCropsConfig imageCropsConfig;
  public final WebViewParams provider;
  public final PaddingValues dispatcher;
  public final Modifier preferences;
  public final Function1 onSuccess;
  public final ErrorLogger logger;
  public final Function0 onError;
  public final int changed;
  public final int changed1;
  /**
   * Field mapping: variants fills imageCropsConfig, onReloadData fills provider, requestBroker
   * fills dispatcher, trigger fills preferences, onLoadStatus fills logger and thumbnailCache
   * fills onError.
   */
  public ImageCropsRefreshAction(Flow scope, boolean isLive, EventCentreContext repository, EventCentreUseCase cache, ImageCropsConfig variants, WebViewParams onReloadData, PaddingValues requestBroker, Modifier trigger, Function1 onSuccess, ErrorLogger onLoadStatus, Function0 thumbnailCache, int changed, int changed1) {
    this.scope = scope;
    this.isLive = isLive;
    this.repository = repository;
    this.cache = cache;
    this.imageCropsConfig = variants;
    this.provider = onReloadData;
    this.dispatcher = requestBroker;
    this.preferences = trigger;
    this.onSuccess = onSuccess;
    this.logger = onLoadStatus;
    this.onError = thumbnailCache;
    this.changed = changed;
    this.changed1 = changed1;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    Composer arg = (Composer)composer;
    // The lowest bit of the first flag word is set by ORing 1 before the update; the second word
    // is updated as stored.
    int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    int j = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
    // Fields are copied into locals named after the constructor parameters, so the call below
    // lists them in constructor order.
    Flow scope = this.scope;
    boolean isLive = this.isLive;
    EventCentreContext repository = this.repository;
    EventCentreUseCase cache = this.cache;
    ImageCropsConfig variants = this.imageCropsConfig;
    WebViewParams params = this.provider;
    PaddingValues requestBroker = this.dispatcher;
    Modifier trigger = this.preferences;
    Function1 onSuccess = this.onSuccess;
    ErrorLogger onLoadStatus = this.logger;
    Function0 thumbnailCache = this.onError;
    // The trailing 0 is an extra int argument after the two flag words.
    WelvaZoScreenKt.WelvaZoContentComponent(scope, isLive, repository, cache, variants, params, requestBroker, trigger, onSuccess, onLoadStatus, thumbnailCache, arg, i, j, 0);
    return Unit.INSTANCE;
  }
}
