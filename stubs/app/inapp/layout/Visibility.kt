// Stand-in for the Airship layout model's Visibility (com.urbanairship.android.layout, not served), as app/inapp/layout/PageLayout.kt reads it.
package app.inapp.layout

import json.JsonMap

/** Whether a view shows by default, read from its "visibility" map ("default"); absent means shown. */
class Visibility(val default: Boolean) {
    companion object {
        fun fromJson(json: JsonMap?): Visibility = Visibility(json?.get("default")?.getBoolean(true) ?: true)
    }
}
