package app.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import analytics.Analytics;

import app.remote.SourceFactory;
import app.tracking.events.AnalyticsContract;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.timeline.ImageUrl;

import sport.common.domain.ConfigState;
import kotlin.Unit;

import offers.OfferRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import viewstate.ClipStateRepository;
import viewstate.ClipStateSource;
import viewstate.Frame;
import viewstate.PlaybackStateReporter;

/**
 * Holds player state, mute state and a pending event. Every change to player or mute state is
 * reported along with the current clip flow value.
 */
public final class PlayerViewModel extends ViewModel {
    public final PlaybackStateReporter stateReporter;
    public final OfferRepository offerRepository;
    public final ClipStateSource clipStateSource;
    public final long bufferingDelay;
    public final Analytics analytics;
    public final AnalyticsContract analyticsTracker;
    public final StateFlow uiState;
    public final MutableStateFlow<ImageUrl> imageUrlState;
    public final SourceFactory sourceFactory;
    public final MutableStateFlow flagState;
    public final MutableStateFlow messageState;
    public final MutableStateFlow pendingEvent;
    public final MutableStateFlow playerState;
    public final MutableStateFlow mutedState;

     public PlayerViewModel(ImageUrl shareFilePath, SourceFactory zListener, OfferRepository errorSender, long buufferingDelay, PlaybackStateReporter zAppReceiver, ClipStateSource coreServiceRepository, Analytics analytics) {
         this(shareFilePath, zListener, errorSender, buufferingDelay, zAppReceiver, coreServiceRepository, analytics, null);
     }

     /** analyticsTracker receives the analytics of a clicked poll item (trackAnalytics); null sends none. */
     public PlayerViewModel(ImageUrl shareFilePath, SourceFactory zListener, OfferRepository errorSender, long buufferingDelay, PlaybackStateReporter zAppReceiver, ClipStateSource coreServiceRepository, Analytics analytics, AnalyticsContract analyticsTracker) {
         this.analyticsTracker = analyticsTracker;
         this.sourceFactory = zListener;
         this.offerRepository = errorSender;
         this.bufferingDelay = buufferingDelay;
         this.stateReporter = zAppReceiver;
         this.clipStateSource = coreServiceRepository;
         this.analytics = analytics;
         this.imageUrlState = StateFlowKt.MutableStateFlow(shareFilePath);
         this.flagState = StateFlowKt.MutableStateFlow(false);
         this.messageState = StateFlowKt.MutableStateFlow(null);
         this.pendingEvent = StateFlowKt.MutableStateFlow(null);
         this.playerState = StateFlowKt.MutableStateFlow(Frame.STOPPED);
         this.mutedState = StateFlowKt.MutableStateFlow(false);
         // Each request is loaded by loadTimeline (EffectHandler); a new request cancels the running load.
         final Flow mappedFlow = FlowKt.transformLatest(this.imageUrlState, (collector, url, cont) -> EffectHandlerKt.loadTimeline(collector, this, url, cont));
         // Variant 0 of MappedPlayerFlow wraps the mapped image URL flow before it is combined
         // with eventRouterJob.
         MappedPlayerFlow playerFlow = new MappedPlayerFlow(mappedFlow, this, 0);
         this.uiState = FlowKt.stateIn(FlowKt.onEach(playerFlow, (event, cont) -> { EventRouterJobKt.eventRouterJob(this, (ConfigState) event); return Unit.INSTANCE; }), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), ConfigState.Loading.INSTANCE);
         // StateObserverJob starts in viewModelScope as soon as the view model is constructed.
         BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> StateObserverJobKt.stateObserverJob(this, cont));
     }

     public static final void launchActiveStateUpdate(PlayerViewModel arszRoutedGreetingsViewModel, CoroutineScope nvCoroutineScope, ConfigState configState) {
         // Throws NullPointerException here when the view model is null, before any job is
         // launched.
         arszRoutedGreetingsViewModel.getClass();
         BuildersKt.launch(nvCoroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ActiveStateUpdateJobKt.activeStateUpdateJob(arszRoutedGreetingsViewModel, configState, nvCoroutineScope, cont));
     }

     public final void emitCurrentState() {
         Frame loaderState = (Frame) this.playerState.getValue();
         // clipStateSource must be a ClipStateRepository, or this cast throws ClassCastException.
         // A null clip value fails on unboxing.
         boolean isStalled = (Boolean) ((ClipStateRepository) this.clipStateSource).getClipFlow().getValue();
         this.stateReporter.report(loaderState, isStalled);
     }

     /** Sends a clicked poll item's analytics to the tracker (app/ui/scaffold/ActionHandler). */
     public final void trackAnalytics(Analytics itemAnalytics) {
         if (this.analyticsTracker != null) {
             this.analyticsTracker.track(itemAnalytics);
         }
     }

     public final void clearPendingEvent() {
         this.pendingEvent.setValue(null);
     }

     public final void setMuted(boolean isMuted) {

         // Repeats until compareAndSet returns true when given the value just read and the new one.
         do {

         } while (!this.mutedState.compareAndSet(this.mutedState.getValue(), Boolean.valueOf(isMuted)));

         // The report carries the player state and stall flag, read after the update, not the mute
         // value itself.
         Frame loaderState = (Frame) this.playerState.getValue();
         boolean isStalled = (Boolean) ((ClipStateRepository) this.clipStateSource).getClipFlow().getValue();
         this.stateReporter.report(loaderState, isStalled);
     }

     public final void setPlayerState(Frame oldState) {

         // Same loop as setMuted. The report below reads the state just written unless another
         // writer changes it in between.
         do {

         } while (!this.playerState.compareAndSet(this.playerState.getValue(), oldState));

         Frame loaderState = (Frame) this.playerState.getValue();
         boolean isStalled = (Boolean) ((ClipStateRepository) this.clipStateSource).getClipFlow().getValue();
         this.stateReporter.report(loaderState, isStalled);
     }
}
