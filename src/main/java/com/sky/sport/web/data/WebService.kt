package com.sky.sport.web.data

import app.result.ApiResult
import com.sky.sport.web.domain.WebModels
import sport.common.domain.BffError

/** Fetches a web article's content: the models, or the BFF error its body held. */
interface WebService {
    suspend fun webContent(path: String): ApiResult<WebModels, BffError>
}
