package ads

import com.sky.sport.advertise.data.AdvertHelper

/**
 * The banner views kept per slot, as the screens and the start's module name it: the advert
 * helper's caches of adaptive and header-bidding views.
 */
class AdCache : AdvertHelper()
