package com.sky.sport.config.data

import sport.common.result.Outcome

/** Fetches the remote app config and the environment list from the given API url. */
interface ConfigService {
    suspend fun configContent(api: String): Outcome

    suspend fun environmentsContent(api: String): Outcome
}
