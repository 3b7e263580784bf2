package functions

/** A callback given one value. */
typealias Function1 = (Any?) -> Any?
