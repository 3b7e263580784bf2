package app.config

import kotlinx.coroutines.flow.MutableStateFlow
import sport.common.domain.ConfigState

/**
 * The configured address of the screen a LoginViewModel shows: Loading until the app config is
 * read, then Success with the URL (or Error when the config failed).
 */
class ConfigSource {
    val config = MutableStateFlow<ConfigState<String>>(ConfigState.Loading)
}
