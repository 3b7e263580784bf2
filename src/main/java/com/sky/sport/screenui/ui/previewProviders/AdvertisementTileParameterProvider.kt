/*
 * Supplies Compose previews with one list of advertisement tiles: a top banner followed by an MPU,
 * each built once in the companion object.
 */
package com.sky.sport.screenui.ui.previewProviders

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component

@StabilityInferred(parameters = 1)
class AdvertisementTileParameterProvider : PreviewParameterProvider<List<Component.AdvertisementTile>> {
    companion object {
        val topBannerAd = Component.AdvertisementTile(
            advertisementType = Component.AdvertisementTile.AdvertisementType.TopBanner,
            adUnitId = "ca-app-pub-0000000000000000/0000000001",
            identifier = "TopBanner Advertisement"
        )
        val mpuBannerAd = Component.AdvertisementTile(
            advertisementType = Component.AdvertisementTile.AdvertisementType.MPU,
            adUnitId = "ca-app-pub-0000000000000000/0000000002",
            identifier = "MPU Advertisement"
        )
    }
    /**
     * The getter builds a new outer list on each read but reuses the same two tile objects, and
     * yields exactly one preview case, so the preview renders once with both tiles in this order.
     */
    override val values: Sequence<List<Component.AdvertisementTile>>
        get() = listOf(
            listOf(
                topBannerAd,
                mpuBannerAd,
            )
        ).asSequence()
}
