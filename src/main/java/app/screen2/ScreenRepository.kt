package app.screen2

import kotlinx.coroutines.flow.Flow
import sport.common.domain.ConfigState

/** Loads a screen's content by URL: Loading, then Success with its components or Error. */
fun interface ScreenRepository {
    fun getScreen(url: String): Flow<ConfigState<Any?>>
}
