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

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.lifecycle.Lifecycle;
import app.timeline.Clip;
import app.timeline.TimelineContent;
import com.sky.sport.common.domain.screen.Component;
import kotlin.jvm.functions.Function0;
import viewstate.LayoutState;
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
    public final StateFlow<ConfigState<?>> uiState;
    public final MutableStateFlow<ImageUrl> imageUrlState;
    public final SourceFactory sourceFactory;
    public final MutableStateFlow flagState;
    public final MutableStateFlow messageState;
    public final MutableStateFlow pendingEvent;
    public final MutableStateFlow playerState;
    public final MutableStateFlow mutedState;
    /** The timeline's selected clip is shown full screen. */
    public final MutableStateFlow<Boolean> clipFlow = StateFlowKt.MutableStateFlow(false);
    /** The last timeline loaded (messageState), shown under an error. */
    public final StateFlow<TimelineContent> content;
    /** A timeline has been asked for (loadTimeline). */
    public final MutableStateFlow<Boolean> isStarted = StateFlowKt.MutableStateFlow(false);
    /** The uniqueId of the clip chosen from the timeline, or null. */
    public final MutableStateFlow<String> source = StateFlowKt.MutableStateFlow(null);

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
         this.content = this.messageState;
         this.pendingEvent = StateFlowKt.MutableStateFlow(null);
         this.playerState = StateFlowKt.MutableStateFlow(Frame.STOPPED);
         this.mutedState = StateFlowKt.MutableStateFlow(false);
         // Each request is loaded by loadTimeline (EffectHandler); a new request cancels the running load.
         final Flow mappedFlow = FlowKt.transformLatest(this.imageUrlState, (collector, url, cont) -> EffectHandlerKt.loadTimeline(collector, this, url, cont));
         // Variant 0 of MappedPlayerFlow wraps the mapped image URL flow before it is combined
         // with eventRouterJob.
         MappedPlayerFlow playerFlow = new MappedPlayerFlow(mappedFlow, this, 0);
         this.uiState = (StateFlow) FlowKt.stateIn(FlowKt.onEach(playerFlow, (event, cont) -> { EventRouterJobKt.eventRouterJob(this, (ConfigState) event); return Unit.INSTANCE; }), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), ConfigState.Loading.INSTANCE);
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

     /** Loads the timeline at url (a null url keeps the one asked for before). */
     public final void loadTimeline(String url) {
         if (url != null) {
             this.imageUrlState.setValue(new ImageUrl(url));
         }
         this.isStarted.setValue(true);
     }

     /** The screen was paused: a playing clip is paused with it. */
     public final void onPause() {
         if (this.playerState.getValue() == Frame.PLAYING) {
             setPlayerState(Frame.PAUSED);
         }
     }

     /** The screen is active between resume and pause; the timeline player runs only then. */
     public final void onLifecycleEvent(Lifecycle.Event event, LayoutState layoutState) {
         if (this.clipStateSource instanceof ClipStateRepository) {
             if (event == Lifecycle.Event.ON_RESUME) {
                 ((ClipStateRepository) this.clipStateSource).isActive().setValue(true);
             } else if (event == Lifecycle.Event.ON_PAUSE) {
                 ((ClipStateRepository) this.clipStateSource).isActive().setValue(false);
             }
         }
     }

     /**
      * A clip was chosen: it becomes the source to play, and the timeline pauses on it (pinned,
      * not refreshed) until back resumes it.
      */
     public final void onClipClicked(Clip clip, LayoutState layoutState) {
         this.source.setValue(clip.getUniqueId());
         this.pendingEvent.setValue(clip.getLink());
         setTimelinePaused(true, layoutState);
     }

     /** Toggles the chosen clip's full screen; isFullScreen is the state before. */
     public final void onSportEvent(boolean isFullScreen, LayoutState layoutState) {
         setClipFullScreen(!isFullScreen, layoutState);
     }

     /** The clip's picture was tapped: the clip goes full screen. */
     public final void onHeadlineImage(LayoutState layoutState) {
         setClipFullScreen(true, layoutState);
     }

     /** Opens a clip's link back (a web address) in the browser, leaving full screen first. */
     public final void onLinkBack(Component.Link link, LayoutState layoutState, boolean isLarge, Context context) {
         setClipFullScreen(false, layoutState);
         String url = null;
         if (link instanceof Component.Link.WebLink) {
             url = ((Component.Link.WebLink) link).getUrl();
         } else if (link instanceof Component.Link.Webview) {
             url = ((Component.Link.Webview) link).getUrl();
         }
         if (url != null) {
             context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
         }
     }

     /**
      * Back leaves the clip's full screen first, then the paused timeline (the clip is let go);
      * only then does onAction leave the screen.
      */
     public final void onBack(boolean isPaused, LayoutState layoutState, boolean isLarge, Context context, Function0<Unit> onAction) {
         if (this.clipFlow.getValue()) {
             setClipFullScreen(false, layoutState);
         } else if (isPaused) {
             this.source.setValue(null);
             setTimelinePaused(false, layoutState);
         } else {
             onAction.invoke();
         }
     }

     private void setClipFullScreen(boolean isFullScreen, LayoutState layoutState) {
         this.clipFlow.setValue(isFullScreen);
         layoutState.clipFlow.setValue(isFullScreen);
         layoutState.applyLayout();
     }

     private void setTimelinePaused(boolean isPaused, LayoutState layoutState) {
         layoutState.isPaused.setValue(isPaused);
         if (this.clipStateSource instanceof ClipStateRepository) {
             ((ClipStateRepository) this.clipStateSource).isPaused().setValue(isPaused);
         }
     }
}
