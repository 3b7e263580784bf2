package orientation

/** The orientation lock's state: [locked] while the player holds the orientation. */
class OrientationLockImpl(var locked: Boolean = false) : OrientationLock
