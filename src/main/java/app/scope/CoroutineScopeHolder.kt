/*
 * Wraps a given coroutine context as a scope whose close() cancels that context, so use-blocks end
 * its coroutines.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeHolder(
  override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
  override fun close() {
    coroutineContext.cancel()
  }
}
