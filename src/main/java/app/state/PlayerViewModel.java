package app.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import analytics.Analytics;

import app.remote.SourceFactory;
import app.scope.CoroutineScopeHolder;
import app.timeline.ImageUrl;

import sport.common.domain.ConfigState;
import common.TileRenderer;

import mn.E_2;

import offers.OfferRepository;

import pn.k0_2;
import pn.u0_2;
import pn.u_2;
import pn.z_2;

import qn.o_2;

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
    public final pn.c0_2 uiState;
    public final u0_2 imageUrlState;
    public final SourceFactory sourceFactory;
    public final u0_2 flagState;
    public final u0_2 messageState;
    public final u0_2 pendingEvent;
    public final u0_2 playerState;
    public final u0_2 mutedState;

     public PlayerViewModel(ImageUrl shareFilePath, SourceFactory zListener, OfferRepository errorSender, long buufferingDelay, PlaybackStateReporter zAppReceiver, ClipStateSource coreServiceRepository, Analytics analytics) {
         this.sourceFactory = zListener;
         this.offerRepository = errorSender;
         this.bufferingDelay = buufferingDelay;
         this.stateReporter = zAppReceiver;
         this.clipStateSource = coreServiceRepository;
         this.analytics = analytics;
         this.imageUrlState = u_2.c(shareFilePath);
         this.flagState = u_2.c(false);
         this.messageState = u_2.c(null);
         this.pendingEvent = u_2.c(null);
         this.playerState = u_2.c(Frame.STOPPED);
         this.mutedState = u_2.c(false);
         // Variant 1 selects this view model's handling; PlaybackViewModel uses variant 0.
         EffectHandler effectHandler = new EffectHandler(1, null, this);

         final o_2 mappedFlow = u_2.z(this.imageUrlState, effectHandler);
         EventRouterJob routerJob = new EventRouterJob(this, null);
         // Variant 0 of MappedPlayerFlow wraps the mapped image URL flow before it is combined
         // with routerJob.
         MappedPlayerFlow playerFlow = new MappedPlayerFlow(mappedFlow, this, 0);
         this.uiState = u_2.y(new z_2(playerFlow, routerJob, 3), ViewModelKt.getViewModelScope(this), k0_2.a(2, 5000L), TileRenderer.INITIAL);
         // StateObserverJob starts in viewModelScope as soon as the view model is constructed.
         E_2.A(ViewModelKt.getViewModelScope(this), null, null, new StateObserverJob(this, null), 3);
     }

     public static final void launchActiveStateUpdate(PlayerViewModel arszRoutedGreetingsViewModel, CoroutineScopeHolder nvCoroutineScope, ConfigState configState) {
         // Throws NullPointerException here when the view model is null, before any job is
         // launched.
         arszRoutedGreetingsViewModel.getClass();
         E_2.f(nvCoroutineScope, null, new ActiveStateUpdateJob(configState, arszRoutedGreetingsViewModel, nvCoroutineScope, null), 3);
     }

     public final void emitCurrentState() {
         Frame loaderState = (Frame) this.playerState.getValue();
         // clipStateSource must be a ClipStateRepository, or this cast throws ClassCastException.
         // A null clip value fails on unboxing.
         boolean isStalled = (Boolean) ((ClipStateRepository) this.clipStateSource).getClipFlow().getValue();
         this.stateReporter.report(loaderState, isStalled);
     }

     public final void clearPendingEvent() {
         this.pendingEvent.j(null);
     }

     public final void setMuted(boolean isMuted) {

         // Repeats until i returns true when given the value just read and the new one.
         do {

         } while (!this.mutedState.i(this.mutedState.getValue(), Boolean.valueOf(isMuted)));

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

         } while (!this.playerState.i(this.playerState.getValue(), oldState));

         Frame loaderState = (Frame) this.playerState.getValue();
         boolean isStalled = (Boolean) ((ClipStateRepository) this.clipStateSource).getClipFlow().getValue();
         this.stateReporter.report(loaderState, isStalled);
     }
}
