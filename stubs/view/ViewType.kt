// Stand-in for the Airship layout model's ViewType (com.urbanairship.android.layout, not served), as app/inapp/layout/PageLayout.kt reads it.
package view

/** The kind of an in-app layout view, named by its JSON "type". */
enum class ViewType(val value: String) {
    CONTAINER("container"),
    LINEAR_LAYOUT("linear_layout"),
    SCROLL_LAYOUT("scroll_layout"),
    PAGER_CONTROLLER("pager_controller"),
    PAGER("pager"),
    PAGER_INDICATOR("pager_indicator"),
    LABEL("label"),
    LABEL_BUTTON("label_button"),
    IMAGE_BUTTON("image_button"),
    MEDIA("media"),
    WEB_VIEW("web_view"),
    EMPTY_VIEW("empty_view"),
    UNKNOWN("");

    companion object {
        /** The type whose value matches [value] (case-insensitively), or UNKNOWN. */
        fun from(value: String?): ViewType = entries.firstOrNull { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
