package functions

/**
 * A screen's body as a composable lambda with a receiver, in its compiled shape: invoked with the
 * receiver (the injection scope), the Composer and the changed flags.
 */
interface ScreenContent : (Any?, Any?, Any?) -> Any?
