package app.tile

import ads.AdCache
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.ads.AdSize
import com.sky.sport.advertise.domain.AdvertisingSlot
import com.sky.sport.advertise.presentation.AdvertStateManager
import com.sky.sport.advertise.ui.GoogleMobileAds
import com.sky.sport.config.HeaderBiddingSlot
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/**
 * A screen's advertisement tile: the banner of [adUnit] through GoogleMobileAds' BannerAdView, with
 * header bidding in the sizes of the slots (an adaptive banner when there are none), the start's
 * view cache keyed by [index], announced as [contentDescription]. [layout] is the tile's layout name.
 */
@Composable
fun PromotionTileContent(
    contentDescription: String,
    layout: String?,
    adUnit: String,
    headerBiddingSlots: ImmutableList<HeaderBiddingSlot>,
    modifier: Modifier,
    index: Int,
) {
    val ads = remember(headerBiddingSlots) {
        GoogleMobileAds(headerBiddingSlots.map { AdvertisingSlot(it.slotUUID, it.width, it.height) })
    }
    ads.BannerAdView(
        bannerAddID = adUnit,
        isAdaptive = headerBiddingSlots.isEmpty(),
        advertHelper = koinInject<AdCache>(),
        advertStateManager = remember { AdvertStateManager() },
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        sizeList = headerBiddingSlots.map { AdSize(it.width, it.height) },
        listIndexPosition = index,
    )
}
