// Stand-in for OkHttp's Http2Reader under its scrambled name: a reads one frame (the first must be the SETTINGS preface) and hands it to the handler, false at the end of the stream.
package Un

import java.io.Closeable

interface s_2 : Closeable {
    fun a(requireSettings: Boolean, handler: Any): Boolean
}
