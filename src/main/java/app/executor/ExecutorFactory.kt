/*
 * Looks up an Executor in the p_2 container under an s_2 key made from a qualifier class and
 * Executor, then wraps it in Z_2. The kind value picks the qualifier.
 */
package app.executor

import Jb.a_2
import Jb.b_2
import Jb.c_2
import Jb.d_2

import Kb.f_2
import Kb.s_2

import mn.Z_2

import ub.p_2

import java.util.concurrent.Executor

internal class ExecutorFactory(private val kind: Int) : f_2<Any> {

    override fun m(container: p_2): Any {
        // Wraps the executor registered under the qualifier selected by kind
        return when (kind) {
            0 -> Z_2(container.b(s_2(a_2::class.java, Executor::class.java)))
            1 -> Z_2(container.b(s_2(c_2::class.java, Executor::class.java)))
            2 -> Z_2(container.b(s_2(b_2::class.java, Executor::class.java)))
            else -> Z_2(container.b(s_2(d_2::class.java, Executor::class.java)))
        }
    }

    companion object {
        /**
         * Kind 0 selects a_2, 1 selects c_2 and 2 selects b_2. Kind 3, like any other value, falls
         * to d_2.
         */
        val ioExecutorFactory = ExecutorFactory(kind = 0)
        val computeExecutorFactory = ExecutorFactory(kind = 1)
        val mainExecutorFactory = ExecutorFactory(kind = 2)
        val defaultExecutorFactory = ExecutorFactory(kind = 3)
    }
}
