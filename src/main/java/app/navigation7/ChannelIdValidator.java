/*
 * Runs as a coroutine body that checks the channel details held in a Compose state and reports
 * problems through an error logger. create builds a fresh instance carrying the same logger and
 * state, and invoke starts that instance with Unit. invokeSuspend logs an IllegalStateException
 * when the details exist but the channel ID is an empty string, and logs a separate Throwable when
 * the details are null. It never suspends and always returns Unit, so nothing is thrown to the
 * caller for either problem.
 */
package app.navigation7;

import app.streaming.domain.ChannelDetails;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.logging.ErrorLogger;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;

public final class ChannelIdValidator extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ErrorLogger logger;
  public final MutableState channelDetailsState;
  public ChannelIdValidator(ErrorLogger onErrorCallback, MutableState showToastForever, Continuation continuation) {
    super(2, continuation);
    this.logger = onErrorCallback;
    this.channelDetailsState = showToastForever;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return (Continuation)(new ChannelIdValidator(this.logger, this.channelDetailsState, completion));
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((ChannelIdValidator)this.create((CoroutineScope) scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    State channelDetailsState = this.channelDetailsState;
    ChannelDetails channelDetails = (ChannelDetails) channelDetailsState.getValue();
    boolean isEmpty = false;
    if (channelDetails != null) {
      String channelId = channelDetails.getChannelId();
      // A null channel ID is not flagged; only a non-null ID of length zero counts as empty.
      if (channelId != null && channelId.length() == 0) {
        isEmpty = true;
      }
      if (isEmpty) {
        this.logger.logError((Throwable) (new IllegalStateException("Channel ID is empty")));
      }
    }

    // The state is read again here instead of reusing channelDetails, so this null check sees the
    // state's value at this point.
    if (((ChannelDetails) channelDetailsState.getValue()) == null) {
      this.logger.logError((Throwable) (new Throwable("Channel details from streaming manager are null")));
    }

    return Unit.INSTANCE;
  }
}
