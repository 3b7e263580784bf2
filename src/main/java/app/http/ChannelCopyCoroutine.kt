package app.http

import java.util.concurrent.CancellationException

suspend fun channelCopyCoroutine(
    dst: io.ktor.utils.io.H_2,
    src: io.ktor.utils.io.C_2,
    job: zk.b_2
) {
    try {
        bn.z_2.v(src, dst.a, Long.MAX_VALUE)
    } catch (cause: CancellationException) {
        mn.E_2.h(job, cause)
        throw cause
    } catch (cause: Throwable) {
        // Other errors reach the job wrapped, but the original error is rethrown.
        val exception = mn.E_2.a("Receive failed", cause)
        mn.E_2.h(job, exception)
        throw cause
    } finally {
        // Runs on every exit, including cancellation.
        ln.c_2.g(job)
    }
}
