/*
 * Contract for fetching the web content at a URL, giving either a BffError or WebModels.
 */
package com.sky.sport.web.domain

import androidx.annotation.Keep
import arrow.core.Either
import sport.common.domain.BffError

@Keep
interface WebService {
    suspend fun webContent(url: String): Either<BffError, WebModels>
}
