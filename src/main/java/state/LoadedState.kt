package state

/** A load that finished: data is what was loaded (for a carousel, its Screen). */
data class LoadedState<T>(val data: T)
