package com.sky.group.video2.data

import arrow.core.getOrElse
import com.sky.group.video2.models.AuthException
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.network.EntitlementService
import com.sky.group.video2.util.RequireVideo2OptIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@RequireVideo2OptIn
class EntitlementServiceRepository(
    private val entitlementService: EntitlementService,
    private val ioDispatcher: CoroutineDispatcher,
) : EntitlementServiceRepo {
    /**
     * Cold flow: each collection runs the service call on ioDispatcher and emits one token; a
     * failure body is thrown as AuthException, and service exceptions reach the collector.
     */
    override fun requestAccessToken(videoAuth: VideoAuth): Flow<String> = flow {
        emit(
            entitlementService.accessToken(videoAuth).getOrElse { throw AuthException(it) }
        )
    }.flowOn(ioDispatcher)
}
