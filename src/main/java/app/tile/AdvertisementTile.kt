package app.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.sky.sport.config.HeaderBiddingSlot
import kotlinx.collections.immutable.ImmutableList

/**
 * A screen's advertisement tile: an Ad Manager banner for [adUnit] in the sizes of the header
 * bidding slots (a standard banner when there are none), announced as [contentDescription].
 * [layout] is the tile's layout name and [index] its place in the screen.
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
    val sizes = headerBiddingSlots.map { AdSize(it.width, it.height) }.ifEmpty { listOf(AdSize.BANNER) }
    AndroidView(
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        factory = { context ->
            AdManagerAdView(context).apply {
                adUnitId = adUnit
                setAdSizes(*sizes.toTypedArray())
                loadAd(AdManagerAdRequest.Builder().build())
            }
        },
    )
}
