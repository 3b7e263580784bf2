package app.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.streams.SourceResolver;
import app.soldavan.SoldaVanContent;
import app.soldavan.StreamUrl;

import sport.common.domain.ConfigState;

import offers.OfferRepository;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Job;

/**
 * View model whose uiState follows streamUrlState; selection, buffering flag and selected item
 * id (adState) start as null, false and null.
 */
public final class PlaybackViewModel extends ViewModel {
    public final SourceResolver sourceResolver;
    public final OfferRepository offerRepository;
    public final long bufferingDelay;
    public final MutableStateFlow<StreamUrl> streamUrlState;
    public final MutableStateFlow<SoldaVanContent> selectionState;
    public final MutableStateFlow<Boolean> isBuffering;
    public final MutableStateFlow<String> adState;
    public final StateFlow uiState;
    /** The pending refresh of the content loaded last; a newer result replaces it. */
    public Job refreshJob;

    public PlaybackViewModel(StreamUrl playbackUrl, SourceResolver settingsFacade, OfferRepository transportHealth, long buufferingDelay) {
        this.sourceResolver = settingsFacade;
        this.offerRepository = transportHealth;
        this.bufferingDelay = buufferingDelay;
        this.streamUrlState = StateFlowKt.MutableStateFlow(playbackUrl);
        this.selectionState = StateFlowKt.MutableStateFlow(null);
        this.isBuffering = StateFlowKt.MutableStateFlow(false);
        this.adState = StateFlowKt.MutableStateFlow(null);
        // Each stream URL is loaded by loadStream (EffectHandler); a new URL cancels the running load.
        final Flow mappedFlow = FlowKt.transformLatest(this.streamUrlState, (collector, url, cont) -> EffectHandlerKt.loadStream(collector, this, url, cont));
        // eventDispatchJob sees each loaded state before uiState holds it.
        this.uiState = FlowKt.stateIn(FlowKt.onEach(mappedFlow, (event, cont) -> { EventDispatchJobKt.eventDispatchJob(this, (ConfigState) event); return Unit.INSTANCE; }), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), ConfigState.Loading.INSTANCE);
    }

    /** The live-streams list's state: the loaded content of the URL asked for last. */
    public final StateFlow<ConfigState<SoldaVanContent>> getSoldaVan() {
        return this.uiState;
    }

    /** Loads the list at [url]; asking again for the URL already loaded keeps its content. */
    public final void load(String url) {
        if (!url.equals(this.streamUrlState.getValue().getUrl())) {
            this.streamUrlState.setValue(new StreamUrl(url));
        }
    }

    /** Loads the list at [url] again, even when it is the one loaded (a new request replaces it). */
    public final void refresh(String url) {
        this.streamUrlState.setValue(new StreamUrl(url));
    }
}
