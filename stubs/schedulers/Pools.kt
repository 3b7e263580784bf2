// Stand-in for the Brightcove Player SDK's scheduler pools (scrambled RxJava-style internals, not served on
// Maven), named by app/core/FlagReader.kt: the pool blocking work runs on.
package schedulers

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object Pools {
    @JvmField val io: Executor = Executors.newCachedThreadPool()
}
