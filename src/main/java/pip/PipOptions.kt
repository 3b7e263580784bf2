package pip

import app.effects.PipState

/** What the player screen does in picture-in-picture: onStateChange gets each PiP state with the progress in whole seconds. */
class PipOptions(val onStateChange: (PipState, Long) -> Unit)
