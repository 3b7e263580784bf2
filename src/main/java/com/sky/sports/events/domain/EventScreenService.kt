package com.sky.sports.events.domain

import arrow.core.Either
import sport.common.domain.BffError

/** Fetches the event screen at a URL: the screen, or the BFF error it came back with. */
interface EventScreenService {
    suspend fun eventScreen(url: String): Either<BffError, EventScreen>
}
