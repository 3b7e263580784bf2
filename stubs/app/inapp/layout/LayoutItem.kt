// Stand-in for the Airship layout model's LayoutItem (com.urbanairship.android.layout, not served), as app/inapp/layout/PageLayout.kt reads it.
package app.inapp.layout

import json.JsonMap

/** One swipeable item of a layout, read from its JSON map ("identifier", "view"). */
class LayoutItem(json: JsonMap) {
    val identifier: String? = json.get("identifier")?.getString()
    val view: JsonMap? = json.get("view")?.getMap()
}
