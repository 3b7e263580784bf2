/*
 * Builds the banner view for one slot, either reusing a view already held in AdCache for that slot
 * or creating and loading a new one. With isDynamic set, it works with an AdView and an inline
 * adaptive size. Otherwise it builds an AdManagerAdView over the given sizes. On that second path,
 * when SequenceBuilder is enabled and config slots exist, a DTBAdRequest for one fitting slot goes
 * first and the normal request runs through initListeners; otherwise the normal request runs
 * directly.
 */
package ads.banner

import ads.amazon.SequenceBuilder
import ads.cache.AdCache
import ads.config.AdConfig
import app.player.flow.SortComparator
import ads.state.AdHolder
import android.content.Context
import android.view.ViewGroup
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.internal.ads.Eq

class AdViewFactory(
    private val isDynamic: Boolean,
    private val adConfig: AdConfig,
    private val width: Int,
    private val adUnitId: String,
    private val slotId: Int,
    private val adCache: AdCache,
    private val adHolder: AdHolder,
    private val sizes: List<AdSize>) : (Context) -> BaseAdView {

    /**
     * Both branches take the same shape: on a cache hit the view is only detached and returned,
     * and on a miss it gets its unit id, size, listener and load call first. This method stores no
     * AdView in adCache itself; only the trailing lambda given to Eq puts an AdManagerAdView into
     * bannerViews.
     */
    override fun invoke(context: Context): BaseAdView {
        if (isDynamic) {
            val v = adCache.adViews[slotId] ?: AdView(context)
            if (adCache.adViews[slotId] == null) {
                v.adUnitId = adUnitId

                // Inline adaptive banner for the current orientation, limited to a height of 100
                val orientationSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, width)
                // Example: for a width of 360, the orientation size supplies the width, and the
                // final size uses that width with 100 as the height limit.
                v.adSize = AdSize.getInlineAdaptiveBannerAdSize(orientationSize.width, 100)

                v.loadAd(AdRequest.Builder().build())
                // The listener is set after loadAd, with the value 0; the other path passes 1 and
                // sets the listener before loading.
                v.adListener = SlotAdListener(adCache, slotId, v, adHolder, 0)
            } else {
                // A cached view is reused, so detach it from its previous parent
                (v.parent as? ViewGroup)?.removeView(v)
            }
            return v
        } else {
            val v = adCache.bannerViews[slotId] ?: AdManagerAdView(context)
            if (adCache.bannerViews[slotId] == null) {
                v.setAdSizes(*sizes.toTypedArray())
                v.adUnitId = adUnitId
                // Keeps focus from reaching the ad's child views, so the banner content cannot
                // take focus inside the host layout.
                v.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                // Sets the listener and starts the request; it is called directly, or handed to Eq
                // with the view when a DTB size is chosen.
                val initListeners: (AdManagerAdView) -> Unit = {
                    val request = AdManagerAdRequest.Builder().build()
                    it.adListener = SlotAdListener(adCache, slotId, v, adHolder, 1)
                    it.loadAd(request)
                }
                if (SequenceBuilder.enabled && adConfig.slots.isNotEmpty()) {
                    val dtbAdRequest = DTBAdRequest()
                    // maxWidth takes the height of the first size after the view's sizes are
                    // ordered with SortComparator(9), or 0 when adSizes is null; the config slots
                    // are filtered against this height.
                    val maxWidth = v.adSizes?.sortedWith(SortComparator(9))?.get(0)?.getHeight() ?: 0
                    // Pick the preferred slot that fits into the banner height
                    val adSize = adConfig.slots.filter { f ->
                        f.height <= maxWidth
                    }.sortedWith(SortComparator(8)).run {
                        if (isEmpty())
                            null
                         else
                            DTBAdSize(
                                first().width,
                                first().height,
                                first().slotUUID
                            )
                    }.takeIf {
                         it != null
                    }
                    // Example: with maxWidth 250 and slots of heights 50, 250 and 600, the 600
                    // slot is dropped, and the first of the other two after SortComparator(8)
                    // becomes the DTBAdSize; if no slot is left, adSize is null and the plain
                    // request runs.
                    if (adSize != null) {
                        dtbAdRequest.setSizes(adSize)
                        dtbAdRequest.setAutoRefresh(9999)
                        dtbAdRequest.loadAd(
                            Eq(
                                initListeners,
                                v,
                            ) {
                                // This trailing lambda stores the view in bannerViews under slotId
                                // and sets adHolder.flow to true.
                                adCache.bannerViews.put(slotId, v)
                                adHolder.flow.value = true
                            }
                        )
                    } else {
                        // No config slot fits under the height, so the view loads without a DTB
                        // request.
                        initListeners(v)
                    }
                }  else {
                    initListeners(v)
                }
            } else {
                // A cached view is reused, so detach it from its previous parent
                (v.parent as? ViewGroup)?.removeView(v)
            }
            return v
        }
    }
}
