package app.config2;

import mn.y_2;
import offers.OfferRepository;

/**
 * Bundles the config repository, the y_2 value and the offer repository; all three are set once.
 */
public final class StreamingDependencies {
    public final ConfigRepository configRepository;
    public final y_2 dispatcher;
    public final OfferRepository offerRepository;

    public StreamingDependencies(ConfigRepository configRepository, y_2 dispatcher, OfferRepository offerRepository) {
        this.configRepository = configRepository;
        this.dispatcher = dispatcher;
        this.offerRepository = offerRepository;
    }
}
