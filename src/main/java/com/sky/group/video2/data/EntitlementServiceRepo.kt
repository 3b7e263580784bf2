/*
 * Contract for fetching an access token for a VideoAuth, delivered as a flow of strings.
 */
package com.sky.group.video2.data

import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.util.RequireVideo2OptIn
import kotlinx.coroutines.flow.Flow

@RequireVideo2OptIn
interface EntitlementServiceRepo {

    fun requestAccessToken(videoAuth: VideoAuth): Flow<String>
}
