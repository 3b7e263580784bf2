package style

import json.JsonMap

/** A view's style map as given (empty when absent). */
class Style(val values: JsonMap)
