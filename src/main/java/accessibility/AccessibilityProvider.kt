package accessibility

/** Tells the player which accessibility services the device runs. */
interface AccessibilityProvider
