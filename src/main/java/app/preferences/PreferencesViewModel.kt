package app.preferences

import androidx.lifecycle.ViewModel
import com.sky.sport.common.domain.screen.Component

/** The preferences rail's view model: a tapped entity is reported through the rail's analytics route. */
class PreferencesViewModel : ViewModel() {
    fun onComponentClick(component: Component, railAnalyticsRoute: () -> Unit) {
        railAnalyticsRoute()
    }
}
