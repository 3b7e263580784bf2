/*
 * Before the base URL-based build, attaches a new G7.b_2 to the factory through c and, when the
 * request carries one, the ads manager through a.
 */
package app.media

import X2.a_2
import X2.z_2

abstract class AdsUrlMediaSource(url: String) : UrlMediaSource(url) {
    final override fun createMediaSource(factory: z_2, request: MediaRequest): a_2 {
        val loader = G7.b_2()
        factory.c(loader)

        val sdkAdsManager = request.adsManager as v7.a_2?
        if (sdkAdsManager != null) {
            factory.a(sdkAdsManager)
        }

        return super.createMediaSource(factory, request)
    }
}
