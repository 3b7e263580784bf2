package providers

/** Provides the value it was made with. */
class ValueProvider(val value: Int)
