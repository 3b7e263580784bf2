package callbacks

/** The callbacks the inline player view is set up with; the view keeps them. */
interface PlayerCallbacks
