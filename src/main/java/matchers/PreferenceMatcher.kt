package matchers

import com.sky.sport.common.domain.screen.Component

/**
 * Tells whether a component is [preference]: the same entity preference (by id) or an equal
 * component. ActionCollector kind 4 removes the deselected preference with it (kind 23).
 */
class PreferenceMatcher(private val preference: Component, @Suppress("unused") private val kind: Int) : (Component) -> Boolean {
    override fun invoke(component: Component): Boolean =
        if (preference is Component.EntityButtonPreference && component is Component.EntityButtonPreference) {
            component.id == preference.id
        } else {
            component == preference
        }
}
