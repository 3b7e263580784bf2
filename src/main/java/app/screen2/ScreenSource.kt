package app.screen2

import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.flow.Flow
import sport.common.domain.ConfigState

/** Loads BFF screens by URL; each flow emits the screen or the error it ended with. */
interface ScreenSource {
    fun fetchScreen(url: String): Flow<ConfigState<Screen>>

    fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>>

    fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>>
}
