// Stand-in for the single-value task the Brightcove Player SDK loads videos with (scrambled RxJava-style
// internals, not served on Maven), named by app/core/FlagReader.kt: a value computed on an executor and
// handed to a subscriber.
package reactive

import java.util.concurrent.Executor

open class SingleTask(private val producer: () -> Any?, private val executor: Executor? = null) {
    /** Runs the producer (on this task's executor, if any) and hands its value to [onValue]. */
    open fun subscribe(onValue: (Any?) -> Unit) {
        val run = Runnable { onValue(producer()) }
        if (executor == null) run.run() else executor.execute(run)
    }

    /** The same task, producing its value on [executor]. */
    fun runOn(executor: Executor): SingleTask = SingleTask(producer, executor)

    companion object {
        @JvmStatic
        fun of(value: Any?): SingleTask = SingleTask({ value })
    }
}
