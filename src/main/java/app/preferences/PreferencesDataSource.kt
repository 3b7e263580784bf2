package app.preferences

import app.menu.MenuMapper
import app.preferences.ui.PreferenceDataSource
import kotlinx.coroutines.flow.Flow

/** The preferences view model's data source (app.di.DefinitionLambda(28)): the cached screen state. */
class PreferencesDataSource(
    val loader: PreferencesLoader,
    val cache: PreferencesCache,
    val menuMapper: MenuMapper,
) : PreferenceDataSource {
    override val screenStates: Flow<Any?> get() = cache.screenState
}
