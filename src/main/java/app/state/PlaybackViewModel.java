package app.state;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.streams.SourceResolver;
import app.soldavan.StreamUrl;

import common.TileRenderer;

import offers.OfferRepository;

import pn.k0_2;
import pn.u0_2;
import pn.u_2;
import pn.z_2;

import qn.o_2;

/**
 * View model whose uiState follows streamUrlState; selection, flag and message start as null,
 * false and null.
 */
public final class PlaybackViewModel extends ViewModel {
    public final SourceResolver sourceResolver;
    public final OfferRepository offerRepository;
    public final long bufferingDelay;
    public final u0_2 streamUrlState;
    public final u0_2 selectionState;
    public final u0_2 flagState;
    public final u0_2 messageState;
    public final pn.c0_2 uiState;

    public PlaybackViewModel(StreamUrl playbackUrl, SourceResolver settingsFacade, OfferRepository transportHealth, long buufferingDelay) {
        this.sourceResolver = settingsFacade;
        this.offerRepository = transportHealth;
        this.bufferingDelay = buufferingDelay;
        this.streamUrlState = u_2.c(playbackUrl);
        this.selectionState = u_2.c(null);
        this.flagState = u_2.c(false);
        this.messageState = u_2.c(null);
        // Variant 0 selects this view model's handling; PlayerViewModel builds the same handler
        // with variant 1.
        EffectHandler effectHandler = new EffectHandler(0, null, this);

        final o_2 mappedFlow = u_2.z(this.streamUrlState, effectHandler);
        EventDispatchJob dispatchJob = new EventDispatchJob(this, null);
        // mappedFlow and dispatchJob must both exist before uiState is built from them.
        this.uiState = u_2.y(new z_2(mappedFlow, dispatchJob, 3), ViewModelKt.getViewModelScope(this), k0_2.a(2, 5000L), TileRenderer.INITIAL);
    }
}
