package com.sky.sport.interfaces.data.dto

import analytics.Analytics
import app.deeplink.DeepLinkDtoSerializer
import kotlinx.serialization.Serializable

/** A deep link fetched from the BFF: what it leads to and the analytics reported with it; both required. */
@Serializable(with = DeepLinkDtoSerializer::class)
data class DeepLinkDto(val deepLink: DeepLinkTypeDto, val analytics: Analytics)
