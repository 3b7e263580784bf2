package app.ui.bindings

import app.common.result.ScreenState
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import kotlinx.coroutines.flow.MutableStateFlow
import sport.common.domain.ConfigState

/** The load state of the entity preference screen the explicit-preferences destination shows; loading until a screen is published. */
class EntityScreenLoader {
    val state: MutableStateFlow<ScreenState<EntityPreferenceScreen>> = MutableStateFlow(ConfigState.Loading)
}
