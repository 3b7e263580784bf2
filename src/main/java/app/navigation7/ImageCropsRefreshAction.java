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

import network.NetworkClient;

import runtime.Composer;
import runtime.Effects;

import ui.Modifier;

/**
 * Each call re-runs WelvaZoScreen.Content with the arguments captured at construction and
 * returns Unit.
 */
public final class ImageCropsRefreshAction implements Function2 {
  public final ScopeHolder scope;
  public final boolean isLive;
  public final NetworkClient repository;
  public final ImageCache cache;
  public final ImageCropsConfig imageCropsConfig;
  public final WebViewParams provider;
  public final Dimens dispatcher;
  public final Modifier preferences;
  public final Function1 onSuccess;
  public final ErrorLogger logger;
  public final Action onError;
  public final int changed;
  public final int changed1;
  /**
   * The parameter names differ from the fields they fill. The field order matches the argument
   * order that invoke passes to Content.
   */
  public ImageCropsRefreshAction(ScopeHolder scope, boolean isLive, NetworkClient repository, ImageCache cache, ImageCropsConfig variants, WebViewParams onReloadData, Dimens requestBroker, Modifier trigger, Function1 onSuccess, ErrorLogger onLoadStatus, Action thumbnailCache, int changed, int changed1) {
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
    // The lowest bit is forced on in the first flag word only. The second word is updated without
    // that bit.
    int i = Effects.updateChangedFlags(this.changed | 1);
    int j = Effects.updateChangedFlags(this.changed1);
    ScopeHolder scope = this.scope;
    boolean isLive = this.isLive;
    NetworkClient repository = this.repository;
    ImageCache cache = this.cache;
    ImageCropsConfig variants = this.imageCropsConfig;
    WebViewParams params = this.provider;
    Dimens requestBroker = this.dispatcher;
    Modifier trigger = this.preferences;
    Function1 onSuccess = this.onSuccess;
    ErrorLogger onLoadStatus = this.logger;
    Action thumbnailCache = this.onError;
    // The captured values are passed in constructor order, followed by the composer and both
    // updated flag words.
    WelvaZoScreen.Content(scope, isLive, repository, cache, variants, params, requestBroker, trigger, onSuccess, onLoadStatus, thumbnailCache, arg, i, j);
    return Unit.INSTANCE;
  }
}
