package monitor

import android.content.Context

/** Watches the player's state changes in the context (an activity) the player runs in. */
class PlayerStateMonitor(val context: Context)
