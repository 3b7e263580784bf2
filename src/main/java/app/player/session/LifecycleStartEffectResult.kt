package app.player.session

import app.shared.Action

/** The effect a StreamingStateManager runs on lifecycle start: its kind and the action it runs. */
class LifecycleStartEffectResult(val kind: Int, val action: Action)
