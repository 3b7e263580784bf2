// Stand-in for the Airship layout model's Style (com.urbanairship.android.layout, not served), as app/inapp/layout/PageLayout.kt reads it.
package style

import json.JsonMap

/** A view's style map as given (empty when absent). */
class Style(val values: JsonMap)
