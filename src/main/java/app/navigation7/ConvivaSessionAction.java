/*
 * Acts as a recomposition callback that redraws ConvivaSessionScreen.Content with the values
 * captured at construction. Each invoke casts its first argument to the Composer, ignores the
 * second, recomputes the two changed-flag words and passes the captured objects to Content in the
 * order they were stored. It always returns Unit.
 */
package app.navigation7;

import app.streaming.domain.ExtraStreamingIxreNo;

import auth.AuthSession;

import base.Unit;

import com.sky.core.player.addon.common.config.ConvivaConfiguration;

import conviva.ConvivaSessionScreen;

import flows.MutableStateFlow;

import functions.Action;
import functions.Function2;

import images.ImageCache;

import app.logging.ErrorLogger;

import runtime.Composer;
import runtime.Effects;

import app.config2.SessionListener;

import ui.Modifier;

public final class ConvivaSessionAction implements Function2 {
  public final Action onStart;
  public final Action onStop;
  public final Action onError;
  public final MutableStateFlow playerState;
  public final ExtraStreamingIxreNo eventSource;
  public final ImageCache cache;
  public final Modifier preferences;
  public final SessionListener sessionHolder;
  public final AuthSession streamState;
  public final ConvivaConfiguration convivaConfiguration;
  public final ErrorLogger logger;
  /**
   * Bit-flag words handed back to Content after updateChangedFlags; changed1 carries the flags
   * that do not fit in changed.
   */
  public final int changed;
  public final int changed1;
  public ConvivaSessionAction(Action onStart, Action onStop, Action onError, MutableStateFlow playerState, ExtraStreamingIxreNo eventSource, ImageCache cache, Modifier preferences, SessionListener sessionHolder, AuthSession streamState, ConvivaConfiguration convivaConfiguration, ErrorLogger logger, int changed, int changed1) {
    this.onStart = onStart;
    this.onStop = onStop;
    this.onError = onError;
    this.playerState = playerState;
    this.eventSource = eventSource;
    this.cache = cache;
    this.preferences = preferences;
    this.sessionHolder = sessionHolder;
    this.streamState = streamState;
    this.convivaConfiguration = convivaConfiguration;
    this.logger = logger;
    this.changed = changed;
    this.changed1 = changed1;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    Composer arg = (Composer)composer;
    // ORing 1 sets the lowest bit of the first word before it is updated, while the second word is
    // passed to updateChangedFlags as stored.
    int i = Effects.updateChangedFlags(this.changed | 1);
    int j = Effects.updateChangedFlags(this.changed1);
    ExtraStreamingIxreNo eventSource = this.eventSource;
    ConvivaConfiguration convivaConfiguration = this.convivaConfiguration;
    ErrorLogger logger = this.logger;
    ConvivaSessionScreen.Content(this.onStart, this.onStop, this.onError, this.playerState, eventSource, this.cache, this.preferences, this.sessionHolder, this.streamState, convivaConfiguration, logger, arg, i, j);
    return Unit.INSTANCE;
  }
}
