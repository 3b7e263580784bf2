package device

import offers.OfferRepository

/** The device's offer information, read from the [offerRepository]; built by app.di7.DefinitionFactory(7). */
class OfferInfoSource(val offerRepository: OfferRepository)
