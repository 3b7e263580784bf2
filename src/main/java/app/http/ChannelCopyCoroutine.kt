/*
 * Copies all bytes from src into the writer's channel; any failure cancels job with that cause
 * before rethrowing, and job is completed whenever copying stops.
 */
package app.http

import io.ktor.utils.io.copyTo
import java.util.concurrent.CancellationException

suspend fun channelCopyCoroutine(
    dst: io.ktor.utils.io.WriterScope,
    src: io.ktor.utils.io.ByteReadChannel,
    job: kotlinx.coroutines.CompletableJob
) {
    try {
        src.copyTo(dst.channel, Long.MAX_VALUE)
    } catch (cause: CancellationException) {
        job.cancel(cause)
        throw cause
    } catch (cause: Throwable) {
        // Other errors are wrapped in a cancellation exception for the job, but the original
        // throwable is rethrown to the caller.
        val exception = kotlinx.coroutines.CancellationException("Receive failed", cause)
        job.cancel(exception)
        throw cause
    } finally {
        job.complete()
    }
}
