package screenlock

/** The orientation the user locked the screen to with the player's full-screen button: landscape or portrait. */
data class ScreenLockState(val landscape: Boolean)
