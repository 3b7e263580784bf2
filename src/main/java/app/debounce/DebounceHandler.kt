package app.debounce

/**
 * The debounce settings app.di.DefinitionLambda(15) builds from its definition parameters: whether
 * the first call runs at once, the callback, whether the last call runs, and the wait in milliseconds.
 */
class DebounceHandler(
    val leading: Boolean,
    val callback: (Any?) -> Unit,
    val trailing: Boolean,
    val waitMillis: Int,
)
