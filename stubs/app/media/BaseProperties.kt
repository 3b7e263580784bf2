// Stand-in for the Airship layout model's BaseProperties (com.urbanairship.android.layout, not served), as app/inapp/layout/PageLayout.kt reads it.
package app.media

import app.inapp.layout.Visibility
import background.Background
import json.JsonMap
import style.Style
import view.ViewType

/**
 * The properties every in-app layout view shares, read from its JSON map: "type", "background_color"
 * and "border", "style", "visibility", and the "pages" and "actions" lists (empty when absent).
 */
class BaseProperties(json: JsonMap) {
    val type: ViewType = ViewType.from(json.get("type")?.getString())
    val background: Background = Background(json.get("background_color")?.getMap(), json.get("border")?.getMap())
    val style: Style = Style(json.opt("style").optMap())
    val visibility: Visibility = Visibility.fromJson(json.get("visibility")?.getMap())
    val pages: List<*> = json.opt("pages").optList().list
    val actions: List<*> = json.opt("actions").optList().list
}
