// Stand-in for the Airship layout model's BaseLayout (com.urbanairship.android.layout, not served), as app/inapp/layout/PageLayout.kt reads it.
package app.inapp.layout

import background.Background
import style.Style
import view.ViewType

/** An in-app layout view read from JSON: its items and the base properties every view carries. */
abstract class BaseLayout {
    abstract val items: List<LayoutItem>

    abstract fun getPages(): List<*>

    abstract fun getStyle(): Style

    abstract fun getActions(): List<*>

    abstract fun getBackground(): Background

    abstract fun getType(): ViewType

    abstract fun getVisibility(): Visibility
}
