package com.sky.group.video2.network.headers

import com.sky.group.video2.util.RequireVideo2OptIn

import kotlinx.serialization.Serializable

/**
 * Data provided when creating an access token.
 * In the video request, this data should be applied to the body through the helper methods in the Service Implementations.
 *
 * @param fileReference type reference (specific to the video type)
 * @param originatorHandle the vendor specific id to represent the video stream booked
 */
@Serializable
@RequireVideo2OptIn
public data class AccessTokenRequest(
    val fileReference: String,
    val originatorHandle: String
)
