package canvas

/** The zoom state of a canvas (the scale/translate state AppHelpers.resetScaleTranslate resets). */
class CanvasState(val state: Any? = null)
