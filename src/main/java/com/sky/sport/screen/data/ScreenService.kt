package com.sky.sport.screen.data

import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import outcome.Outcome
import sport.common.domain.BffError

/** Fetches BFF screens by URL: the screen, or the BFF error its body held. */
interface ScreenService {
    suspend fun preferenceSearchScreens(query: String): Outcome<EntityPreferenceScreen, BffError>

    suspend fun screen(query: String): Outcome<Screen, BffError>

    suspend fun webScreen(query: String): Outcome<WebScreen, BffError>
}
