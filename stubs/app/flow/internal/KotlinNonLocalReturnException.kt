// Stand-in for kotlinx.coroutines' internal flow-abort exception under its renamed name (library
// internals): thrown by a collector to end a collection early; owner is that collector.
package app.flow.internal

import kotlinx.coroutines.CancellationException

class KotlinNonLocalReturnException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
