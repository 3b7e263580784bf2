package background

import json.JsonMap

/** A view's background: its "background_color" and "border" maps as given (null when absent). */
class Background(val color: JsonMap?, val border: JsonMap?)
