package app.preferences.model

import analytics.Analytics
import com.sky.sport.common.domain.screen.EntityIcons

/** One followed entity as the preferences lists show it: its id, title, icon and analytics. */
data class SectionItem(
    val id: String,
    val title: String,
    val icon: EntityIcons? = null,
    val analytics: Analytics? = null,
)
