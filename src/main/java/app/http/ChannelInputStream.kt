/*
 * Wraps an InputStream so every read delegates to it, and closing also closes that stream and
 * completes the call's response job.
 */
package app.http

import java.io.InputStream

public class ChannelInputStream(
    val channel: InputStream,
    val call: io.ktor.client.call.HttpClientCall
) : InputStream() {
    override fun read(): Int = channel.read()

    override fun read(
        b: ByteArray,
        off: Int,
        len: Int
    ): Int = channel.read(b, off, len)

    override fun available(): Int = channel.available()

    /**
     * The cast assumes the response context holds a CompletableJob; otherwise close throws after
     * the stream is already closed.
     */
    override fun close() {
        super.close()

        // The channel closes first, then the call's response job completes.
        channel.close()
        (call.response.coroutineContext[kotlinx.coroutines.Job] as kotlinx.coroutines.CompletableJob).complete()
    }
}
