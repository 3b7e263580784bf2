package app.http

import java.io.InputStream

public class ChannelInputStream(
    val channel: io.ktor.utils.io.jvm.javaio.i_2,
    val call: Lk.f_2
) : InputStream() {
    override fun read(): Int = channel.read()

    override fun read(
        b: ByteArray,
        off: Int,
        len: Int
    ): Int = channel.read(b, off, len)

    override fun available(): Int = channel.available()

    override fun close() {
        super.close()

        // The channel closes first, then the call's job goes to ln.c_2.g.
        channel.close()
        ln.c_2.g((call.a as mk.c_2).e())
    }
}
