package app.preferences

import androidx.lifecycle.ViewModel
import com.sky.sport.analyticsui.presentation.AnalyticsContract
import com.sky.sport.common.domain.screen.Component

/**
 * The preferences rail's view model: a tapped entity button is reported through [analytics] as a
 * rail entity button click (its title as the click tracking), then the rail's analytics route runs.
 */
class PreferencesViewModel(private val analytics: AnalyticsContract) : ViewModel() {
    fun onComponentClick(component: Component, railAnalyticsRoute: () -> Unit) {
        if (component is Component.EntityButton) analytics.sendTrackPreferencesRailEntityButtonClicked("Click", component.analytics, component.title)
        railAnalyticsRoute()
    }
}
