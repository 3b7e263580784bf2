package com.welravel.digitalcontent.videoauth.models

/** Request for a video's manifest or playback token from the video auth service at [authUrl]. */
data class VideoAuthRequestParams(
    val authUrl: String,
    val proposition: String,
    val platform: String,
    val territory: String,
    val videoTokenId: String,
    val authorization: String,
    val authorizationDomain: String = "",
    val userToken: String?,
    val oAuthToken: String?,
    val originatorHandle: String,
    val version: Int = 1,
)
