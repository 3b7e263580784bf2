/*
 * Supplies Compose previews with one Advertising configuration holding a header bidding app id and
 * two header bidding slots, each a UUID plus a width and height.
 */
package com.sky.sport.screenui.ui.previewProviders

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.config.Advertising
import com.sky.sport.config.HeaderBiddingSlot

@StabilityInferred(parameters = 1)
class AdvertisingParameterProvider : PreviewParameterProvider<Advertising> {
    companion object {
        private const val HEADER_BIDDING_APP_ID = "HEADER_BIDDING_APP_ID_PLACEHOLDER"
        private val headerBiddingSlotBannerAd = HeaderBiddingSlot(
            slotUUID = "HEADER_BIDDING_SLOT_ID_PLACEHOLDER_1",
            width = 320,
            height = 50,
        )
        private val headerBiddingSlotTopAd = HeaderBiddingSlot(
            slotUUID = "HEADER_BIDDING_SLOT_ID_PLACEHOLDER_2",
            width = 300,
            height = 250,
        )
    }

    /**
     * The getter rebuilds the Advertising object on each read but reuses both companion slots, the
     * 320 by 50 slot first and the 300 by 250 slot second; there is only one preview case.
     */
    override val values: Sequence<Advertising>
        get() = listOf(
            Advertising(
                headerBiddingAppId = HEADER_BIDDING_APP_ID,
                headerBiddingSlots = listOf(
                    headerBiddingSlotBannerAd,
                    headerBiddingSlotTopAd
                )
            )
        ).asSequence()
}
