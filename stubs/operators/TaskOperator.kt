// Stand-in for the Brightcove Player SDK's observe-on operator (scrambled RxJava-style internals, not served
// on Maven), named by app/core/FlagReader.kt: delivers [source]'s value on [executor]; [mode] is the
// operator's kind, kept as given.
package operators

import java.util.concurrent.Executor
import reactive.SingleTask

class TaskOperator(val source: SingleTask, val executor: Executor, val mode: Int) : SingleTask({ null }) {
    override fun subscribe(onValue: (Any?) -> Unit) {
        source.subscribe { value -> executor.execute { onValue(value) } }
    }
}
