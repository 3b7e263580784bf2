package preferenceselection

import com.sky.sport.common.domain.screen.Component

/**
 * A preference the user selected or deselected on a preferences screen, as the preferences view
 * model's screen states carry it to ActionCollector kind 4.
 */
data class PreferenceSelection(val preference: Component, val isSelected: Boolean)
