/*
 * Pairs a MediaTailor advert service with its bootstrap URL as one value.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.sdk.addon.mediaTailor.MediaTailorAdvertService

data class MediaTailorServiceProviderData(
    val advertService: MediaTailorAdvertService,
    val bootstrapUrl: String
)
