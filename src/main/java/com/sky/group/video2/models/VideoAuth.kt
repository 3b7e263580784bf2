package com.sky.group.video2.models

import com.sky.group.video2.util.RequireVideo2OptIn

/**
 * A class containing information required for authorizing a video asset
 */
@RequireVideo2OptIn
public data class VideoAuth(
    val videoAuthUrl: String,
    val proposition: String = "sportapp",
    val platform: String = "android",
    val territory: String,
    val videoReferenceId: String,
    val authorizationKey: String,
    val oAuthToken: String? = null,
    val originatorHandle: String = "",
    val authorizationDomain: String,
    val provider: ProviderType = ProviderType.SKY,
)
