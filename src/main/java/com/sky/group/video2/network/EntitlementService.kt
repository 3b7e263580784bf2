package com.sky.group.video2.network

import arrow.core.Either

import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.util.RequireVideo2OptIn

/**
 * A service to handle Video2 access requests for video content.
 */
@RequireVideo2OptIn
public interface EntitlementService {
    /**
     * Gets an access token for the provided video content.
     *
     * @param videoAuth The provided video request, used to request an access token for.
     *
     * @return An [Either] representing the response, where the [Either.Left] represents a failure
     * and the [Either.Right] contains the access token.
     */
    public suspend fun accessToken(videoAuth: VideoAuth): Either<String, String>
}
