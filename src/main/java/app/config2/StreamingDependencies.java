package app.config2;

import kotlinx.coroutines.CoroutineDispatcher;
import offers.OfferRepository;

/**
 * Bundles the config repository, the dispatcher and the offer repository; all three are set once.
 */
public final class StreamingDependencies {
    public final ConfigRepository configRepository;
    public final CoroutineDispatcher dispatcher;
    public final OfferRepository offerRepository;

    public StreamingDependencies(ConfigRepository configRepository, CoroutineDispatcher dispatcher, OfferRepository offerRepository) {
        this.configRepository = configRepository;
        this.dispatcher = dispatcher;
        this.offerRepository = offerRepository;
    }
}
