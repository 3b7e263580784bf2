package functions

/** A definition body: the resolving scope and its parameters in, the instance out. */
interface TwoArgFunction : (Any?, Any?) -> Any?
