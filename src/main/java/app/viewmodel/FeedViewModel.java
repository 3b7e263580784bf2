/*
 * Holds an article id and a data source and exposes a state flow driven by events. A conflated
 * channel keeps only the newest unread event. That channel is read as a flow, mapped by
 * FeedEventTransform, then run through transformLatest with EffectHandler kind 5, so a new event
 * cancels any work still running for the previous one. The constructor also launches FeedLoader in
 * the view-model scope. stateIn shares the result while it has subscribers and keeps it active for
 * 5000 ms after the last one leaves.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.screen2.ScreenSource;
import app.state.EffectHandler;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import sport.common.domain.ConfigState;

public final class FeedViewModel extends ViewModel {
    public final String articleId;
    public final ScreenSource dataSource;
    public final Channel<Object> events;
    public final StateFlow state;

    public FeedViewModel(String str, ScreenSource screenSource) {
        this.articleId = str;
        this.dataSource = screenSource;
        // With CONFLATED capacity a send never waits: an unread event is replaced by the next one
        // sent.
        Channel<Object> channel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.events = channel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new FeedLoader(this, null));
        Flow eventFlow = FlowKt.receiveAsFlow(channel);
        FeedEventTransform eventTransform = new FeedEventTransform(this, null);
        Flow transformed = FlowKt.transformLatest(FlowKt.map(eventFlow, (Function2) eventTransform), (Function3) new EffectHandler(5, null, this));
        // The state starts as ConfigState.Loading until the first transformed value is produced.
        this.state = FlowKt.stateIn(transformed, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), ConfigState.Loading.INSTANCE);
    }
}
