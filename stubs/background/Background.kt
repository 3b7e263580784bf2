// Stand-in for the Airship layout model's Background (com.urbanairship.android.layout, not served), as app/inapp/layout/PageLayout.kt reads it.
package background

import json.JsonMap

/** A view's background: its "background_color" and "border" maps as given (null when absent). */
class Background(val color: JsonMap?, val border: JsonMap?)
