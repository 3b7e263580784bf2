package app.stream

import pool.BufferPools
import io.ktor.utils.io.C_2
import io.ktor.utils.io.H_2
import io.ktor.utils.io.x_2

/**
 * Copies the source channel into the writer's channel chunk by chunk,
 * reporting progress after every chunk and closing the destination with the source's close cause.
 */
private suspend fun ChannelCopyCoroutine(
    destinationChannel: H_2,
    sourceStream: C_2,
    totalBytes: Long?,
    progressListener: suspend (downloadedBytes: Long, totalBytes: Long) -> Unit,
) {
    var bytesRead = 0L

    // Returned to the pool in finally, even when reading, writing or the listener throws.
    val buf = BufferPools.byteArrayPool.borrow()
    try {
        while (!(sourceStream as x_2).p()) {
            val rc = sourceStream.w(buf, 0, buf.size)

            destinationChannel.a.Z(buf, rc)

            // Running total, e.g. chunks of 100 then 50 report 100, then 150.
            bytesRead += rc

            // Unknown total is reported as -1.
            progressListener(bytesRead, totalBytes ?: -1L)
        }
        val cause = sourceStream.o()
        destinationChannel.a.a(cause)

        // Report once even when nothing was copied
        if (cause == null && bytesRead == 0L) {
            progressListener(bytesRead, totalBytes ?: -1L)
        }
    } finally {
        BufferPools.byteArrayPool.recycle(buf)
    }
}
