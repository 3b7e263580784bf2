package result

/** A value with the kind of result it is. */
class ValueHolder(val value: Any?, val kind: Int)
