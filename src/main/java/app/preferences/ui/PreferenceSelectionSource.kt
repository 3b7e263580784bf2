package app.preferences.ui

import com.sky.sport.common.domain.screen.Component
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import preferenceselection.PreferenceSelection

/** The preferences screen's selection changes: each select or unselect of a preference, in order. */
class PreferenceSelectionSource : PreferenceDataSource {
    private val selections = MutableSharedFlow<PreferenceSelection>(extraBufferCapacity = 64)

    override val screenStates: Flow<Any?> = selections

    fun select(preference: Component, isSelected: Boolean) {
        selections.tryEmit(PreferenceSelection(preference, isSelected))
    }
}
