package app.menu

import app.preferences.model.SectionItem
import com.sky.sport.common.domain.screen.Component.EntityButtonPreference

/** Turns the entity buttons of a preferences screen body into the items its lists show, in order. */
class MenuMapper {
    fun map(preferences: List<EntityButtonPreference>): ArrayList<SectionItem> =
        preferences.mapTo(ArrayList(preferences.size)) { SectionItem(it.id, it.title, it.icon, it.analytics) }
}
