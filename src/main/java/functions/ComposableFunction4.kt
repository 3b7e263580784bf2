package functions

/**
 * A nav destination's content in its compiled shape: drawn with the receiver scope, the back-stack
 * entry, the Composer and the changed flags.
 */
interface ComposableFunction4 {
    fun compose(scope: Any?, entry: Any?, composerObject: Any?, changed: Any?): Any?
}
