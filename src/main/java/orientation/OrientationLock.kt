package orientation

/** A lock on the screen orientation, held while the player keeps the activity in one orientation. */
interface OrientationLock
